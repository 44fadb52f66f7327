/*
 * Shows a long-duration toast with fixed text, using the float manager's context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager floatManager;

    public FloatToastTask(MiFloatManager miFloatManager) {

        this.floatManager = miFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The text is a fixed literal, and the context comes from the stored manager.
        Toast.makeText(MiFloatManager.getContext(floatManager), "show mifloat in jar", Toast.LENGTH_LONG).show();
    }
}
