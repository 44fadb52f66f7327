/*
 * Turns touch events on the float view into actions on MiFloatManager. Drag start closes an open
 * menu and cancels pending 1003 and 1001 messages. Touch down calls showLeft or showRight for the
 * hidden statuses, and single click toggles the menu or posts 1011. Release passes to the
 * manager's release handling, and idle schedules 1003. The static mFloatView and its status field
 * decide which branch each event takes, and positions are stored through FloatPreferences.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class FloatEventHandler implements FloatEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager floatManager;

    public FloatEventHandler(MiFloatManager floatManager) {

        this.floatManager = floatManager;
    }

    @Override
    public void onDragStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The menu must be both present and shown before it is dismissed, so a removed or hidden
        // menu is left alone.
        if (MiFloatManager.getMenuView(floatManager) != null && MiFloatManager.getMenuView(floatManager).isShown()) {
            floatManager.dismissMenu();
        }
        // After beginDrag and the state reset, the view is forced visible, pending 1003 and 1001
        // messages are dropped so they cannot fire mid-drag, and any running animation stops.
        MiFloatManager.beginDrag(floatManager);
        MiFloatManager.resetFloatState(floatManager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(floatManager).removeMessages(1003);
        MiFloatManager.getHandler(floatManager).removeMessages(1001);
        MiFloatManager.mFloatView.stopAnimation();
    }

    // 保存悬浮球位置
    @Override
    public void savePosition(int x, int y) {
        // The ints are boxed, and the matching class array describes the (int, int) signature for
        // PatchProxy.
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), "savePosition " + x + "," + y);
        // The coordinates are stored exactly as given, with no clamping. For example,
        // savePosition(-5, 300) persists x = -5 and y = 300.
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        FloatPreferences.savePosition(MiFloatManager.getContext(floatManager),
                position);
    }

    @Override
    public void onTouchDown() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only 1001 is cancelled here; a pending 1003 stays scheduled.
        MiFloatManager.getHandler(floatManager).removeMessages(1001);
        // For statuses other than LEFT_HIDE and RIGHT_HIDE, the view is left untouched; the
        // animation stops before showLeft or showRight.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showRight();
        }
    }

    @Override
    public void onSingleClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.clearTouchState(floatManager);
        // NORMAL and DISABLE toggle the menu. Any other status cancels 1002 and posts 1011
        // immediately instead.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(floatManager).removeMessages(1003);
            MiFloatManager.getHandler(floatManager).removeMessages(1001);
            // A menu that exists but is not shown counts as closed, so showMenu runs.
            if (MiFloatManager.getMenuView(floatManager) == null || !MiFloatManager.getMenuView(floatManager).isShown()) {
                MiFloatManager.showMenu(floatManager);
            } else {
                floatManager.dismissMenu();
            }
        } else {
            MiFloatManager.getHandler(floatManager).removeMessages(1002);
            MiFloatManager.getHandler(floatManager).sendEmptyMessage(1011);
        }
    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), "onRelease");
        MiFloatManager.resetFloatState(floatManager);
        MiFloatManager.clearTouchState(floatManager);
        // Nothing else happens when shouldHandleRelease is false. When the float is disabled in
        // preferences, the view becomes unclickable and disabled, and its status becomes
        // NOTHING_CAN_DO before handleReleaseDisabled runs.
        if (MiFloatManager.shouldHandleRelease(floatManager)) {
            if (FloatPreferences.isFloatEnabled(MiFloatManager.getContext(floatManager))) {
                MiFloatManager.handleRelease(floatManager);
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.handleReleaseDisabled(floatManager);
            }
        }
    }

    @Override
    public void onIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 菜单未显示时，3秒后发送1003消息
        if (MiFloatManager.getMenuView(floatManager) == null || !MiFloatManager.getMenuView(floatManager).isShown()) {
            // Removing first keeps a single pending 1003, so repeated idle events push it back to
            // 3 seconds after the latest one.
            MiFloatManager.getHandler(floatManager).removeMessages(1003);
            MiFloatManager.getHandler(floatManager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }

}
