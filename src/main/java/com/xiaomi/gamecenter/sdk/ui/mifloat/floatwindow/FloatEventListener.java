/*
 * The float ball's touch events, as the float container reports them.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public interface FloatEventListener {
    void onDragStart();

    void savePosition(int x, int y);

    void onTouchDown();

    void onSingleClick();

    void onRelease();

    void onIdle();
}
