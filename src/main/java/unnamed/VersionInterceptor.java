/*
 * Lets the interceptor chain continue only when the "authentic" capability is supported; otherwise
 * it stops the chain and opens a scheme jump instead.
 */
package unnamed;

import android.app.Activity;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;

public class VersionInterceptor implements Interceptor {
    private static final String TAG = "Authentic.VersionInterceptor";

    @Override
    public void intercept(Interceptor.Chain chain) {
        LogUtils.d(TAG, "VersionInterceptor start !");

        // 判断版本是否合规
        if (CapabilityManager.getInstance().isSupported("authentic")) {
            LogUtils.d(TAG, "VersionInterceptor OK !");
            // 合规，继续执行下一个拦截器
            chain.proceed();
        } else {
            LogUtils.d(TAG, "VersionInterceptor failed And Go Dialog !");
            // The chain is not proceeded on this path, so later interceptors do not run.
            launchVersionJump(chain);
        }
    }

    /**
     * 通过openjump链接跳转
     */
    public final void launchVersionJump(Interceptor.Chain chain) {
        // Requires the chain to be a RealInterceptorChain; any other Chain causes a
        // ClassCastException.
        Activity activity = ((RealInterceptorChain) chain).getActivity();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("j_type", String.valueOf(1002));
        params.put("type", "1");

        // The same params go both into the query string and to schemeJump.
        String url = UriUtils.appendQuery("vivounion://union.vivo.com/openjump", params);

        JumpUtils.schemeJump(activity, url, activity.getPackageName(), params);
    }
}
