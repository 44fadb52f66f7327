/*
 * Handles events of a native ad, recording exposures and clicks through ApiClient with data from
 * the NativeDrawLoadListener that created it.
 */
package com.mb.adsdk;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * 信息流原生广告显示监听
 */
public class NativeAdInteractionListener implements NativeADEventListener {
    public final NativeDrawLoadListener loadListener;

    public NativeAdInteractionListener(NativeDrawLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onADExposed() {
        // Reads eCPM and request_id from host.nativeAd, which onADLoaded sets before attaching
        // this listener. The extra info must contain request_id.
        new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.extra, "", AdTypeEnum.Show.getCode(), "", String.valueOf(loadListener.host.nativeAd.getECPM()), loadListener.advBean.getCodeNo(), loadListener.host.nativeAd.getExtraInfo().get("request_id").toString());
        loadListener.drawListener.onAdShow();
    }

    @Override
    public void onADStatusChanged() {

    }

    /**
     * Errors after loading are ignored; neither ApiClient nor the caller hears of them.
     */
    @Override
    public void onADError(AdError error) {

    }

    @Override
    public void onADClicked() {
        new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, AdTypeEnum.Click.getCode());
    }
}
