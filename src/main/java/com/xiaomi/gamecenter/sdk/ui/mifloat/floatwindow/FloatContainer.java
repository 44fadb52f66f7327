/*
 * The float window's root: holds the ball and turns touches into FloatEventListener calls. Down
 * gives onTouchDown; a move past the touch slop gives onDragStart and then moves the window with
 * the finger; up after a drag gives savePosition and, when release handling is on, onRelease; up
 * without a drag gives onSingleClick; every up ends with onIdle.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatContainer extends FrameLayout {
    public FloatEventListener listener;
    public boolean handleRelease;
    public boolean dragging;
    public final int touchSlop;
    public float downX;
    public float downY;
    public int startX;
    public int startY;

    public FloatContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatEventListener(FloatEventListener listener) {
        this.listener = listener;
    }

    public void setHandleRelease(boolean handleRelease) {
        this.handleRelease = handleRelease;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = lp.x;
                startY = lp.y;
                dragging = false;
                listener.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    listener.onDragStart();
                }
                if (dragging) {
                    lp.x = startX + dx;
                    lp.y = startY + dy;
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, lp);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    listener.savePosition(lp.x, lp.y);
                    if (handleRelease) {
                        listener.onRelease();
                    }
                } else {
                    listener.onSingleClick();
                }
                listener.onIdle();
                break;
            default:
                break;
        }
        return true;
    }
}
