/*
 * Removes a view from the window it was added to; a null or detached view is left alone.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class ViewUtils {
    public static void removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
        }
    }
}
