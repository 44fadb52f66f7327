/*
 * Handles display events of a shown splash ad, using the context and listeners kept by the
 * SplashLoadListener that created it. The first show is recorded through ApiClient, show and close
 * go to the splash listener, and clicks are not handled.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

/**
 * 开屏广告显示监听
 */
public class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 说明：关闭广告的回调
     *
     * @param cjSplashAd item
     * @param closeType  状态码
     */
    @Override
    public void onSplashAdClose(CSJSplashAd cjSplashAd, int closeType) {
        loadListener.splashListener.onAdDismiss();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd cjSplashAd) {

    }


    @Override
    public void onSplashAdShow(CSJSplashAd cjSplashAd) {
        // 展示上报只做一次
        if (!loadListener.host.shown) {
            loadListener.host.shown = true;
            new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, AdTypeEnum.Show.getCode());
        }
        loadListener.splashListener.onAdShow();
    }
}
