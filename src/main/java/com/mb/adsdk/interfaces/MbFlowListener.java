/*
 * Feed ad callbacks shaped like the banner ones, with the view on load and dismiss.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbFlowListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss(View view);
}
