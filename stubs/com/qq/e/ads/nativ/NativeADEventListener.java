/*
 * Stand-in for the ad network SDK's (com.qq.e) native ad event listener, an ad service that is not rebuilt here.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADStatusChanged();

    void onADError(AdError error);

    void onADClicked();
}
