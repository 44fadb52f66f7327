/*
 * Detaches the float container from the window manager and adds it back, sized to the manager's
 * current floatSize. It then re-applies the release-handling flag and reschedules message 1008.
 * All state lives on the shared MiFloatManager and is reached through its static accessors, so the
 * task holds only that reference.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 将悬浮控件从WindowManager中移除后重新添加。
 */
public class FloatViewReattacher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager floatManager;

    public FloatViewReattacher(MiFloatManager floatManager) {

        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, the body below is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The container is removed before it is added back, so the same view object can be
        // attached again with resized layout params.
        MiFloatManager.getWindowManager(this.floatManager).removeView(MiFloatManager.getFloatContainer(this.floatManager));
        // The container's window params are reused with width and height from floatSize. For
        // example, a floatSize of 120 by 120 re-adds the container at 120 by 120.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) MiFloatManager.getFloatContainer(this.floatManager).getLayoutParams();
        layoutParams.width = this.floatManager.floatSize.width;
        layoutParams.height = this.floatManager.floatSize.height;
        // Logs an error when the container still reports a parent right after removal.
        if (MiFloatManager.getFloatContainer(floatManager).getParent() != null) {
            Logger.e(MiFloatManager.getTag(), "hahahahah");
        }
        MiFloatManager.getWindowManager(floatManager).addView(MiFloatManager.getFloatContainer(this.floatManager), layoutParams);
        // Re-applied after re-adding so the container follows the manager's current
        // shouldHandleRelease result.
        MiFloatManager.getFloatContainer(this.floatManager).setHandleRelease(MiFloatManager.shouldHandleRelease(floatManager));
        // Clearing any pending 1008 first means several reattaches within 500 ms leave a single
        // 1008, delivered 500 ms after the last one.
        MiFloatManager.getHandler(floatManager).removeMessages(1008);
        MiFloatManager.getHandler(floatManager).sendEmptyMessageDelayed(1008, 500L);
    }
}
