/*
 * Splash ad callbacks for load, show and dismiss, none of them taking arguments.
 */
package com.mb.adsdk.interfaces;

public interface MbSplashListener {
    void onAdLoad();

    void onAdShow();

    void onAdDismiss();
}
