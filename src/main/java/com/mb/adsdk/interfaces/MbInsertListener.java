/*
 * Interstitial callbacks for show, dismiss and cache, none of them taking arguments.
 */
package com.mb.adsdk.interfaces;

public interface MbInsertListener {
    void onAdShow();

    void onAdDismiss();

    void onAdCache();
}
