/*
 * Receives load and render results for a splash ad from the openadsdk library and shows the ad in
 * the caller's container. Load success only calls onAdLoad, because the ad itself arrives at
 * render success. There it is stored on the host, given a SplashInteractionListener built from
 * this object, and shown at once. Load and render failures take the same path: the SDK's code and
 * message go to ApiClient and to the caller's fail.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 开屏广告加载监听
 */
public class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashHost host;
    public final MbSplashListener splashListener;
    public final Activity activity;
    public final String source;
    public final AdModelResponse.AdvsBean advBean;
    public final String extra;
    public final MbListener listener;
    public final FrameLayout container;

    public SplashLoadListener(SplashHost host, MbSplashListener splashListener, Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbListener listener, FrameLayout container) {
        this.host = host;
        this.splashListener = splashListener;
        this.activity = activity;
        this.source = source;
        this.advBean = advBean;
        this.extra = extra;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onSplashLoadSuccess() {
        // No ad object is available yet; it arrives with onSplashRenderSuccess.
        splashListener.onAdLoad();
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(error.getCode()), error.getMsg());
        listener.fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        host.splashAd = ad;
        // The listener is attached before showSplashView so that the first show event is caught.
        ad.setSplashAdListener(new SplashInteractionListener(this));
        host.splashAd.showSplashView(container);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(error.getCode()), error.getMsg());
        listener.fail(error.getCode(), error.getMsg());
    }

}
