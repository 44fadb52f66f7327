/*
 * Stand-in for the ad network SDK's (com.qq.e) native ad load listener, an ad service that is not rebuilt here.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> adList);

    void onNoAD(AdError adError);
}
