/*
 * Prepares the singleton float manager with the stored manager's context, then shows the float.
 * Any Throwable is logged and never escapes run.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager floatManager;

    public FloatShowTask(MiFloatManager floatManager) {

        this.floatManager = floatManager;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // prepare and showFloat are called on getInstance(), not on floatManager; only the
            // context comes from the field, and prepare runs before showFloat.
            MiFloatManager.getInstance().prepare(MiFloatManager.getContext(floatManager));
            MiFloatManager.getInstance().showFloat();
        } catch (Throwable e) {
            // Because Throwable is caught, Errors are absorbed here as well as exceptions.
            Logger.e(MiFloatManager.getTag(), "show float in uithread error" + Logger.getStackTraceString(e));
        }
    }
}
