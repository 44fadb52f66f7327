/*
 * Callbacks for show, dismiss and cache, used by the rewarded video host.
 */
package com.mb.adsdk.interfaces;

public interface MbInspireListener {
    void onAdShow();

    void onAdDismiss();

    void onAdCache();
}
