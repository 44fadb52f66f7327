/*
 * Receives load results for native ads from the com.qq.e SDK, keeps the first ad on the shared
 * host and hands it to the draw listener. It attaches a NativeAdInteractionListener to the ad for
 * exposure and click events, and that listener reads this object's fields. A failed load is passed
 * to ApiClient and to the caller's fail with the SDK's code and message.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 信息流广告加载监听
 */
public class NativeDrawLoadListener implements NativeADUnifiedListener {
    public final DrawAdHost host;
    public final Activity activity;
    public final String source;
    public final AdModelResponse.AdvsBean advBean;
    public final String extra;
    public final MbDrawListener drawListener;
    public final MbListener listener;

    public NativeDrawLoadListener(DrawAdHost host, Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbDrawListener drawListener, MbListener listener) {
        this.host = host;
        this.activity = activity;
        this.source = source;
        this.advBean = advBean;
        this.extra = extra;
        this.drawListener = drawListener;
        this.listener = listener;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // Only the first ad is kept; an empty list would throw here.
        host.nativeAd = adList.get(0);
        // 绑定数据
        host.nativeAd.setNativeAdEventListener(new NativeAdInteractionListener(this));
        // The first argument is null; the caller receives only the ad data object.
        drawListener.onAdLoad(null, host.nativeAd);
    }

    @Override
    public void onNoAD(AdError adError) {
        new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        listener.fail(adError.getErrorCode(), adError.getErrorMsg());
    }

}
