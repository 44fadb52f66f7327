/*
 * Native ad callbacks: onAdLoad hands over the view together with the native ad data.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public interface MbDrawListener {
    void onAdLoad(View view, NativeUnifiedADData ad);

    void onAdShow();
}
