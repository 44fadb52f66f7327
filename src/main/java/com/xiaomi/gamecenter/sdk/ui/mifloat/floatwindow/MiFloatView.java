/*
 * The float ball: a plain placeholder circle, orange while it can be used and grey when disabled.
 * Hidden at a screen edge it is half out of view and faded; showLeft, showRight and restore bring
 * it back.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class MiFloatView extends View {

    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    public STATUS status = STATUS.NORMAL;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MiFloatView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean usable = status != STATUS.DISABLE && status != STATUS.NOTHING_CAN_DO;
        paint.setColor(usable ? Color.rgb(255, 103, 0) : Color.GRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }

    public void stopAnimation() {
        animate().cancel();
        clearAnimation();
    }

    // 贴边隐藏：一半移出屏幕并变淡
    public void hide(boolean left) {
        status = left ? STATUS.LEFT_HIDE : STATUS.RIGHT_HIDE;
        setTranslationX(left ? -getWidth() / 2f : getWidth() / 2f);
        setAlpha(0.5f);
    }

    public void showLeft() {
        restore();
    }

    public void showRight() {
        restore();
    }

    public void restore() {
        if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
            status = STATUS.NORMAL;
        }
        setTranslationX(0);
        setAlpha(1f);
        invalidate();
    }
}
