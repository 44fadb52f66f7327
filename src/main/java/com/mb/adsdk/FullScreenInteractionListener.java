/*
 * Handles display events of a loaded full-screen video ad. It reads the activity, advert ids and
 * caller listeners from the FullScreenVideoLoadListener that created it. Clicks and the first show
 * are recorded through ApiClient, and show and close are forwarded to the insert listener.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

/**
 * 插屏全屏广告显示监听
 */
public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoadListener loadListener;

    public FullScreenInteractionListener(FullScreenVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdVideoBarClick() {
        new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdShow() {
        // 展示上报只做一次
        if (!loadListener.host.shown) {
            loadListener.host.shown = true;
            new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, AdTypeEnum.Show.getCode());
        }
        loadListener.insertListener.onAdShow();
    }

    @Override
    public void onAdClose() {
        loadListener.insertListener.onAdDismiss();
    }

}
