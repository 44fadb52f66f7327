/*
 * Requests one rewarded video ad from TTAdSdk in its constructor, with the ad source's code number
 * as the slot id; RewardVideoLoadListener gets this host, the callbacks and rewardParam unchanged,
 * while shown starts false and rewardAd null and this class sets neither.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 激励视频广告：加载后由调用方通过 rewardAd 展示
 */
public class RewardHost {

    public boolean shown;
    public TTRewardVideoAd rewardAd;

    public RewardHost(Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbRewardListener rewardListener, String rewardParam, MbInspireListener inspireListener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(advBean.getCodeNo()).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
                new RewardVideoLoadListener(this, activity, source, advBean, extra, rewardListener, rewardParam, inspireListener));
    }
}
