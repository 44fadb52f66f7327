/*
 * Banner callbacks: onAdLoad and onAdDismiss carry the ad view, onAdShow nothing.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbBannerListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss(View view);
}
