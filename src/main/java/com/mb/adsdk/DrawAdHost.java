/*
 * Starts one native ad load from its constructor, using the ad source's code number as the slot
 * id; NativeDrawLoadListener gets this host and every callback to handle the result.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 信息流原生广告：加载后由调用方把 nativeAd 绑定到自己的视图上
 */
public class DrawAdHost {

    /**
     * Starts as null; this class never assigns it.
     */
    public NativeUnifiedADData nativeAd;

    public DrawAdHost(Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbDrawListener drawListener, MbListener listener) {
        // 请求一条广告
        new NativeUnifiedAD(activity, advBean.getCodeNo(),
                new NativeDrawLoadListener(this, activity, source, advBean, extra, drawListener, listener)).loadData(1);
    }
}
