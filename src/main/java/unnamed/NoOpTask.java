/*
 * Runnable whose run method does nothing.
 */
package unnamed;

public class NoOpTask implements Runnable {
    @Override
    public void run() {
    }
}
