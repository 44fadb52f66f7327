/*
 * Marks a pooled object as released or live, so that use after release can be detected.
 */
package unnamed;

public class StateVerifier {
    public volatile boolean isReleased;

    public void setReleased(boolean isReleased) {
        this.isReleased = isReleased;
    }

    public void throwIfReleased() {
        if (isReleased) {
            throw new IllegalStateException("Already released");
        }
    }
}
