/*
 * One step of the real-name flow's interceptor chain; it lets the chain go on with proceed.
 */
package unnamed;

public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        void proceed();
    }
}
