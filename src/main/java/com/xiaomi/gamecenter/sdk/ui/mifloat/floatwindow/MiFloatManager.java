/*
 * The float ball manager: one instance keeps the context, its WindowManager and SensorManager,
 * the float container with the ball, the menu and the ball's size. prepare builds the window,
 * showFloat puts it on screen at the saved position, and the static accessors serve the event
 * handlers. Its handler hides the ball at the nearer screen edge on 1003 and brings a hidden ball
 * back on 1011.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class MiFloatManager {
    public static final String TAG = "MiFloatManager";
    public static MiFloatManager instance;
    /**
     * Static and replaced on each prepare, so the handler and the status checks always act on the
     * most recently prepared ball; using them before any prepare throws NullPointerException.
     */
    public static MiFloatView mFloatView;

    public Context context;
    public WindowManager windowManager;
    public SensorManager sensorManager;
    public FloatContainer floatContainer;
    public View menuView;
    public View menuMaskView;
    public boolean menuShowing;
    public boolean dragging;
    /**
     * Final, with its width and height overwritten by each prepare rather than replaced.
     */
    public final FloatSize floatSize = new FloatSize();

    /**
     * Ignores every sensor event and accuracy change; the same instance is returned each time, so
     * a register and a later unregister refer to one listener.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Bound to the main looper, so both messages run on the UI thread, where changing views is
     * allowed, whichever thread sends them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1003：空闲后贴边隐藏；1011：隐藏的悬浮球重新显示
            if (msg.what == 1003) {
                // Hides only a ball in NORMAL state with no menu open; a disabled or already
                // hidden ball, or an open menu, is left as it is.
                if (mFloatView.status == MiFloatView.STATUS.NORMAL && !menuShowing) {
                    mFloatView.hide(isAtLeft(MiFloatManager.this));
                }
            } else if (msg.what == 1011) {
                resetFloatState(MiFloatManager.this);
            }
        }
    };

    public static class FloatSize {
        public int width;
        public int height;
    }

    public interface FloatDoneCallback {
        void onDone();
    }

    /**
     * Lazy singleton; prepare must run on it before showFloat or any of the static helpers.
     */
    public static synchronized MiFloatManager getInstance() {
        if (instance == null) {
            instance = new MiFloatManager();
        }
        return instance;
    }

    public void prepare(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Removes the previous container from its window before the field is replaced; without
        // this a second prepare would leave the old ball on screen with nothing left to remove it.
        // On the first call the container is null and nothing happens.
        ViewUtils.removeView(floatContainer);
        // The ball is a 48 dp square: at density 3.0 it is 144 by 144 px.
        floatSize.width = (int) (48 * context.getResources().getDisplayMetrics().density);
        floatSize.height = floatSize.width;
        mFloatView = new MiFloatView(context);
        floatContainer = new FloatContainer(context);
        floatContainer.addView(mFloatView, new FrameLayout.LayoutParams(floatSize.width, floatSize.height));
        // FloatEventHandler gets this manager so the container's touch events can reach its state.
        floatContainer.setFloatEventListener(new FloatEventHandler(this));
    }

    /**
     * Needs prepare first; adding the same container a second time makes WindowManager throw, so
     * each showFloat needs a fresh prepare or a removal in between.
     */
    public void showFloat() {
        MiFloatPosition position = FloatPreferences.getPosition(context);
        windowManager.addView(floatContainer, windowParams(floatSize.width, floatSize.height, position.x, position.y));
        // Release snapping is off only when the ball's status is NOTHING_CAN_DO.
        floatContainer.setHandleRelease(shouldHandleRelease(this));
    }

    public void dismissMenu() {
        // Runs the dismisser right away on the calling thread rather than posting it.
        new FloatMenuDismisser(this, true).run();
    }

    /**
     * TOP|LEFT gravity makes x and y pixel offsets from the top-left corner, the form the saved
     * position and the drag code use; FLAG_NOT_FOCUSABLE leaves key input to the window below and
     * TRANSLUCENT keeps the area around the round ball see-through.
     */
    public static WindowManager.LayoutParams windowParams(int width, int height, int x, int y) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = x;
        lp.y = y;
        return lp;
    }

    /**
     * Compares the ball's center with the screen's middle: on a 1080 px screen with a 144 px ball,
     * x 400 gives 400 + 72 = 472 < 540, so left, while x 500 gives 572, so right; a center exactly
     * on the middle counts as right. The container must already be in a window so its layout
     * params are WindowManager params.
     */
    public static boolean isAtLeft(MiFloatManager m) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) m.floatContainer.getLayoutParams();
        return lp.x + m.floatSize.width / 2 < m.context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors take the manager explicitly and add no checks; they give the
     * event-handling classes access to its fields.
     */
    public static Context getContext(MiFloatManager m) {
        return m.context;
    }

    public static Handler getHandler(MiFloatManager m) {
        return m.handler;
    }

    public static WindowManager getWindowManager(MiFloatManager m) {
        return m.windowManager;
    }

    public static FloatContainer getFloatContainer(MiFloatManager m) {
        return m.floatContainer;
    }

    public static View getMenuView(MiFloatManager m) {
        return m.menuView;
    }

    public static void setMenuView(MiFloatManager m, View menuView) {
        m.menuView = menuView;
    }

    public static View getMenuMaskView(MiFloatManager m) {
        return m.menuMaskView;
    }

    /**
     * While true, the 1003 message leaves the ball unhidden.
     */
    public static void setMenuShowing(MiFloatManager m, boolean menuShowing) {
        m.menuShowing = menuShowing;
    }

    // 显示菜单：全屏遮罩（点击关闭菜单）和悬浮球旁的菜单
    public static void showMenu(final MiFloatManager m) {
        m.menuMaskView = new View(m.context);
        // ARGB black with alpha 0x66, about 40 percent opaque.
        m.menuMaskView.setBackgroundColor(0x66000000);
        m.menuMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m.dismissMenu();
            }
        });
        m.windowManager.addView(m.menuMaskView, windowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0));
        WindowManager.LayoutParams ball = (WindowManager.LayoutParams) m.floatContainer.getLayoutParams();
        // The menu is four balls wide and one ball tall and opens on the screen side away from the
        // near edge: a 144 px ball at x 0 gives a menu from x 144 to 720, and one at x 936 a menu
        // starting at x 360.
        int menuWidth = m.floatSize.width * 4;
        View menu = new View(m.context);
        menu.setBackgroundColor(Color.WHITE);
        m.windowManager.addView(menu, windowParams(menuWidth, m.floatSize.height,
                isAtLeft(m) ? ball.x + m.floatSize.width : ball.x - menuWidth, ball.y));
        setMenuView(m, menu);
        setMenuShowing(m, true);
    }

    /**
     * dragging is changed only by beginDrag and clearTouchState in this class.
     */
    public static void beginDrag(MiFloatManager m) {
        m.dragging = true;
    }

    public static void clearTouchState(MiFloatManager m) {
        m.dragging = false;
    }

    // 贴边隐藏的悬浮球恢复完整显示
    public static void resetFloatState(MiFloatManager m) {
        // Ignores its argument and acts on the static ball view; a ball that was not hidden keeps
        // its status but still gets full opacity and no offset.
        mFloatView.restore();
    }

    public static boolean shouldHandleRelease(MiFloatManager m) {
        return mFloatView.status != MiFloatView.STATUS.NOTHING_CAN_DO;
    }

    // 松手后贴到较近的屏幕边缘，并保存位置
    public static void handleRelease(MiFloatManager m) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) m.floatContainer.getLayoutParams();
        lp.x = isAtLeft(m) ? 0 : m.context.getResources().getDisplayMetrics().widthPixels - m.floatSize.width;
        m.windowManager.updateViewLayout(m.floatContainer, lp);
        m.floatContainer.listener.savePosition(lp.x, lp.y);
    }

    public static void handleReleaseDisabled(MiFloatManager m) {
        // Snapping stays off until the next showFloat sets it again from the ball's status.
        m.floatContainer.setHandleRelease(false);
    }

    public static boolean shouldRestoreFloatView(MiFloatManager m) {
        // True only while the container is attached to a window, that is after showFloat and
        // before its removal.
        return m.floatContainer.getParent() != null;
    }

    public static SensorManager getSensorManager(MiFloatManager m) {
        return m.sensorManager;
    }

    public static void setSensorManager(MiFloatManager m, SensorManager sensorManager) {
        m.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager m) {
        return m.sensorListener;
    }
}
