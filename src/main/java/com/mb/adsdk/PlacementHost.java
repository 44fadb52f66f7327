/*
 * Requests one full-screen video ad from TTAdSdk in its constructor, with the ad source's code
 * number as the slot id; FullScreenVideoLoadListener gets this host and the callbacks to handle
 * the result, while shown starts false and fullScreenAd null and this class sets neither.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 插屏全屏广告：加载后由调用方通过 fullScreenAd 展示
 */
public class PlacementHost {

    public boolean shown;
    public TTFullScreenVideoAd fullScreenAd;

    public PlacementHost(Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbListener listener, MbInsertListener insertListener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(advBean.getCodeNo()).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new FullScreenVideoLoadListener(this, activity, source, advBean, extra, listener, insertListener));
    }
}
