/*
 * Requests one splash ad from TTAdSdk in its constructor, with the ad source's code number as the
 * slot id; SplashLoadListener gets this host, the container and the callbacks, while shown starts
 * false and splashAd null and this class sets neither.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 开屏广告：渲染成功后展示在 container 中
 */
public class SplashHost {

    public boolean shown;
    public CSJSplashAd splashAd;

    public SplashHost(MbSplashListener splashListener, Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbListener listener, FrameLayout container) {
        // Unlike the other hosts, the splash listener comes first in the parameter list, so
        // callers must keep that order.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(advBean.getCodeNo()).build();
        // 加载超时3秒
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot,
                new SplashLoadListener(this, splashListener, activity, source, advBean, extra, listener, container), 3000);
    }
}
