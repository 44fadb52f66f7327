/*
 * Tests the floating ball that MiFloatManager owns by sending raw touch events to its
 * FloatContainer, then checks the window layout params, the position saved in FloatPreferences,
 * the menu, hiding at an edge and sensor consent. setUp saves a position of (30, 200) and clears
 * the static singleton so each test gets a fresh manager. It then prepares the manager with a new
 * activity, runs FloatShowTask and idles the main looper, so the container is attached before any
 * test reads it. Gestures are built from MotionEvents: a click is a down and an up at one point,
 * and a drag adds two moves, the first 30 px to the right.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    private Activity activity;
    private MiFloatManager manager;
    private FloatContainer container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiFloatPosition saved = new MiFloatPosition();
        saved.setX(30);
        saved.setY(200);
        FloatPreferences.savePosition(activity, saved);
        // instance is static; without clearing it, getInstance would return the manager built in
        // an earlier test.
        MiFloatManager.instance = null;
        manager = MiFloatManager.getInstance();
        manager.prepare(activity);
        new FloatShowTask(manager).run();
        // Idling runs anything the show task posted to the main thread before the container is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        container = MiFloatManager.getFloatContainer(manager);
    }

    private void touch(int action, int x, int y) {
        // Events are sent to the container rather than the ball view, so the container's own touch
        // handling decides between a click and a drag.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void click() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    private void drag(int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // The first move goes 30 px right of the down point before jumping to the target point.
        touch(MotionEvent.ACTION_MOVE, 40, 10);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) container.getLayoutParams();
    }

    private boolean menuShown() {
        return MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown();
    }

    @Test
    public void showPutsTheBallOnScreenAtTheSavedPosition() {
        assertTrue(container.isAttachedToWindow());
        assertSame(MiFloatManager.mFloatView, container.getChildAt(0));
        assertEquals(30, params().x);
        assertEquals(200, params().y);
        assertEquals(manager.floatSize.width, params().width);
    }

    @Test
    public void dragClosesTheMenuSavesAndSnapsToTheNearerEdge() {
        click();
        assertTrue(menuShown());
        drag(100, 300);
        assertFalse(menuShown());
        // Dropping at (100, 300) is expected to give x 0, the nearer left edge, and y 490, and the
        // same point must be saved in FloatPreferences.
        assertEquals(0, params().x);
        assertEquals(490, params().y);
        assertEquals(0, FloatPreferences.getPosition(activity).x);
        assertEquals(490, FloatPreferences.getPosition(activity).y);
        drag(250, 10);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Dropping at x 250 is nearer the right edge, so x becomes the screen width minus the ball
        // width.
        assertEquals(screenWidth - manager.floatSize.width, params().x);
    }

    @Test
    public void releaseWithTheFloatDisabledLeavesTheBallUnclickable() {
        // With floatEnabled false, release leaves the ball in NOTHING_CAN_DO and unclickable with
        // handleRelease cleared, and the saved x of 120 is not snapped to an edge.
        FloatPreferences.getPreferences(activity).edit().putBoolean("floatEnabled", false).apply();
        drag(100, 300);
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, MiFloatManager.mFloatView.status);
        assertFalse(MiFloatManager.mFloatView.isClickable());
        assertFalse(container.handleRelease);
        assertEquals(120, FloatPreferences.getPosition(activity).x);
    }

    @Test
    public void clickTogglesTheMenuAndBringsAHiddenBallBack() {
        click();
        assertTrue(menuShown());
        assertTrue(MiFloatManager.getMenuMaskView(manager).isShown());
        click();
        assertNull(MiFloatManager.getMenuView(manager));
        assertFalse(MiFloatManager.getMenuMaskView(manager).isShown());
        assertFalse(manager.menuShowing);

        // A click still opens the menu while the status is DISABLE.
        MiFloatManager.mFloatView.status = MiFloatView.STATUS.DISABLE;
        click();
        assertTrue(menuShown());
        manager.dismissMenu();

        MiFloatManager.mFloatView.status = MiFloatView.STATUS.NORMAL;
        // After hide(false), a click followed by idling must bring the status back to NORMAL.
        MiFloatManager.mFloatView.hide(false);
        click();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiFloatView.STATUS.NORMAL, MiFloatManager.mFloatView.status);
    }

    @Test
    public void idleHidesTheBallAtItsEdgeAndTouchShowsIt() {
        drag(250, 10);
        // The ball is still NORMAL after 2900 ms of idle and RIGHT_HIDE at 3000 ms, at half alpha;
        // it hides on the right because the drag left it at that edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(MiFloatView.STATUS.NORMAL, MiFloatManager.mFloatView.status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, MiFloatManager.mFloatView.status);
        assertEquals(0.5f, MiFloatManager.mFloatView.getAlpha(), 0f);
        // A single down event shows the ball again at full alpha.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(MiFloatView.STATUS.NORMAL, MiFloatManager.mFloatView.status);
        assertEquals(1f, MiFloatManager.mFloatView.getAlpha(), 0f);

        // With the menu opened by this click, 4 s of idle must not hide the ball.
        click();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MiFloatView.STATUS.NORMAL, MiFloatManager.mFloatView.status);
    }

    @Test
    public void reattachReaddsTheContainerAtFloatSize() {
        // Running the reattacher twice must still leave one attached container at the float
        // height; message 1008 stays pending until 500 ms have passed.
        new FloatViewReattacher(manager).run();
        new FloatViewReattacher(manager).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(container.isAttachedToWindow());
        assertEquals(manager.floatSize.height, container.getLayoutParams().height);
        assertTrue(container.handleRelease);
        assertTrue(MiFloatManager.getHandler(manager).hasMessages(1008));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(MiFloatManager.getHandler(manager).hasMessages(1008));
    }

    @Test
    public void sensorDialogAcceptRegistersAndDeclineUnregisters() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow SensorManager so that the accept path has a
        // sensor to register for.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AtomicInteger done = new AtomicInteger();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // Accept closes the dialog, registers the manager's sensor listener, stores sensorOK true
        // under sensor_key and runs the callback once; decline below undoes all of this.
        new SensorAcceptClickListener(manager, dialog, done::incrementAndGet).onClick(null);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(sensorManager).hasListener(MiFloatManager.getSensorListener(manager)));
        assertTrue(activity.getSharedPreferences("sensor_key", Context.MODE_PRIVATE).getBoolean("sensorOK", false));
        assertEquals(1, done.get());

        dialog.show();
        new SensorDeclineClickListener(manager, dialog, done::incrementAndGet).onClick(null);
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(sensorManager).hasListener(MiFloatManager.getSensorListener(manager)));
        // The default of true makes this check that false was actually stored, not merely absent.
        assertFalse(activity.getSharedPreferences("sensor_key", Context.MODE_PRIVATE).getBoolean("sensorOK", true));
        assertEquals(2, done.get());
    }

    @Test
    public void toastTaskShowsItsToast() {
        new FloatToastTask(manager).run();
        assertEquals("show mifloat in jar", ShadowToast.getTextOfLatestToast());
    }
}
