/*
 * An interceptor chain over an activity: proceed runs the next interceptor with the chain moved
 * on by one, and nothing after the last.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class RealInterceptorChain implements Interceptor.Chain {
    public final Activity activity;
    public final List<Interceptor> interceptors;
    public final int index;

    public RealInterceptorChain(Activity activity, List<Interceptor> interceptors, int index) {
        this.activity = activity;
        this.interceptors = interceptors;
        this.index = index;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void proceed() {
        if (index < interceptors.size()) {
            interceptors.get(index).intercept(new RealInterceptorChain(activity, interceptors, index + 1));
        }
    }
}
