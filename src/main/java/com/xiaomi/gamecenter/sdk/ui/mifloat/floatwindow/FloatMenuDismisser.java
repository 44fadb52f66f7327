/*
 * Closes the float menu. It removes the mask and menu views, clears the manager's menu reference
 * and showing flag, resets float state when asked, and restores the float view when the manager
 * says so. Any exception is logged and swallowed, so a failure part-way leaves the later steps
 * undone without reaching the caller.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * 移除菜单控件，并按需重置悬浮球状态。
 */
public class FloatMenuDismisser implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, run also calls resetFloatState after the menu is gone.
     */
    public final boolean resetState;
    public final MiFloatManager floatManager;

    public FloatMenuDismisser(MiFloatManager miFloatManager, boolean resetState) {

        this.floatManager = miFloatManager;
        this.resetState = resetState;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewUtils.removeView(MiFloatManager.getMenuMaskView(floatManager));
            ViewUtils.removeView(MiFloatManager.getMenuView(floatManager));
            // Nulling the reference makes the getMenuView checks in FloatEventHandler treat the
            // menu as closed.
            MiFloatManager.setMenuView(floatManager, null);
            MiFloatManager.setMenuShowing(floatManager, false);
            if (this.resetState) {
                MiFloatManager.resetFloatState(floatManager);
            }
            if (MiFloatManager.shouldRestoreFloatView(floatManager)) {
                // mFloatView is a static field on MiFloatManager, not read through floatManager.
                MiFloatManager.mFloatView.restore();
            }
        } catch (Exception exception) {
            Logger.e(MiFloatManager.getTag(), "dismissFloatMenu error" + Logger.getStackTraceString(exception));
        }
    }
}
