/*
 * Runnable that prepares the target TimedTask, stamps its last time with the current time, and
 * then dispatches it, in that order.
 */
package unnamed;

/**
 * 记录当前时间后触发目标任务
 */
public class DelayedCallback implements Runnable {
    public final TimedTask target;

    public DelayedCallback(TimedTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        TimedTask.prepare(target);
        TimedTask.setLastTime(target, System.currentTimeMillis());
        TimedTask.dispatch(target);
    }
}
