/*
 * Handles display events of a loaded reward video ad, using the context and listeners kept by the
 * RewardVideoLoadListener that created it. A verified reward is passed to the reward listener, and
 * the first show and each click are recorded through ApiClient. Show and close are forwarded to
 * the inspire listener.
 */
package com.mb.adsdk;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

/**
 * 激励视频广告显示监听
 */
public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener loadListener;

    public RewardInteractionListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 奖励校验回调：校验通过时按奖励数量通知奖励监听
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Unverified results are dropped, and the reward name and error details are ignored. For
        // example, an amount of 10 is passed as codeNo, "0", "10".
        if (rewardVerify) {
            loadListener.rewardListener.reward(loadListener.advBean.getCodeNo(), "0", String.valueOf(rewardAmount));
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    /*
     * 说明：视频播放结束后回调
     */
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdShow() {
        // 展示上报只做一次
        if (!loadListener.host.shown) {
            // The shared host flag limits the show record to one. Unlike the full-screen show
            // record, this one carries rewardParam.
            loadListener.host.shown = true;
            new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, loadListener.rewardParam, AdTypeEnum.Show.getCode());
        }
        loadListener.inspireListener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        new ApiClient(loadListener.activity, loadListener.source, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.extra, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdClose() {
        loadListener.inspireListener.onAdDismiss();
    }

}
