/*
 * Receives load results for a reward video ad from the openadsdk library and keeps the context the
 * display listener needs. A loaded ad is stored on the host and given a RewardInteractionListener
 * built from this object. Errors go to ApiClient and to the reward listener's fail, since this
 * class holds no MbListener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 激励视频广告加载监听
 */
public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardHost host;
    public final Activity activity;
    public final String source;
    public final AdModelResponse.AdvsBean advBean;
    public final String extra;
    public final MbRewardListener rewardListener;
    public final String rewardParam;
    public final MbInspireListener inspireListener;

    public RewardVideoLoadListener(RewardHost host, Activity activity, String source, AdModelResponse.AdvsBean advBean, String extra, MbRewardListener rewardListener, String rewardParam, MbInspireListener inspireListener) {
        this.host = host;
        this.activity = activity;
        this.source = source;
        this.advBean = advBean;
        this.extra = extra;
        this.rewardListener = rewardListener;
        this.rewardParam = rewardParam;
        this.inspireListener = inspireListener;
    }

    @Override
    public void onError(int code, String message) {
        new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(code), message);
        rewardListener.fail(code, message);
    }

    @Override
    public void onRewardVideoCached() {
        // The cache signal comes from this no-argument overload, and the overload that receives
        // the ad does nothing; FullScreenVideoLoadListener works the other way round.
        inspireListener.onAdCache();
    }

    /**
     * @param ad 广告
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad is stored on the host so it outlives this callback. The same host carries the
        // shown flag that RewardInteractionListener checks.
        host.rewardAd = ad;
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }

}
