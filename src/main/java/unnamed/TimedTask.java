/*
 * A task whose work runs later on the main thread: start posts a DelayedCallback for it to the
 * main looper's Handler, once while it is pending, and the callback records when it ran and runs
 * the work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟到主线程执行的任务
 */
public class TimedTask {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable work;
    public boolean pending;
    public long lastTime;

    public TimedTask(Runnable work) {
        this.work = work;
    }

    public void start(long delayMillis) {
        if (!pending) {
            pending = true;
            handler.postDelayed(new DelayedCallback(this), delayMillis);
        }
    }

    public long getLastTime() {
        return lastTime;
    }

    public static void prepare(TimedTask task) {
        task.pending = false;
    }

    public static void setLastTime(TimedTask task, long time) {
        task.lastTime = time;
    }

    public static void dispatch(TimedTask task) {
        task.work.run();
    }
}
