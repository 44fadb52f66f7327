/*
 * Receives load results for a full-screen video ad from the openadsdk library and keeps the
 * caller's context for the display listener. A loaded ad is stored on the host and given a
 * FullScreenInteractionListener built from this object, so both share the same host, ids and
 * listeners. Errors go to ApiClient and to the caller's fail, and the cached callback calls
 * onAdCache on the insert listener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 插屏全屏广告加载监听
 */
public class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final PlacementHost host;
    public final Activity activity;
    public final String source;
    public final AdModelResponse.AdvsBean advBean;
    public final String extra;
    public final MbInsertListener insertListener;
    public final MbListener listener;

    public FullScreenVideoLoadListener(PlacementHost host, Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbListener listener, MbInsertListener insertListener) {
        this.host = host;
        this.activity = activity;
        this.source = source;
        this.advBean = advBean;
        this.extra = extra;
        this.listener = listener;
        this.insertListener = insertListener;
    }

    @Override
    public void onError(int code, String message) {
        new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(code), message);
        listener.fail(code, message);
    }

    /**
     * @param ad 广告
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored on the host so it outlives this callback, and the interaction listener
        // is attached in the same step.
        host.fullScreenAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    /**
     * @param ad 广告
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        insertListener.onAdCache();
    }
}
