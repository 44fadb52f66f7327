/*
 * Requests one native express ad from the com.qq.e SDK, passes its view to the caller, and reports
 * errors, exposures and clicks through ApiClient. The constructor copies the advert's ids into
 * fields, configures video playback and starts the load. The inner listener is non-static and
 * reads those fields from the outer object. When the ad arrives, the listener hands the view to
 * onAdLoad and then renders it. Render success maps to onAdShow; render failure or no ad maps to
 * fail.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ExpressFlowAdLoader {
    public String source;
    public String advId;
    public String extra;
    public String codeNo;
    public Activity activity;
    public NativeExpressAD expressAd;
    public NativeExpressADView expressView;

    public ExpressFlowAdLoader(final Activity activity, final String source, final AdModelResponse.AdvsBean advBean, final String extra, int width, final MbFlowListener flowListener, final MbListener listener) {
        this.source = source;
        this.advId = advBean.getAdvId();
        this.extra = extra;
        this.codeNo = advBean.getCodeNo();
        this.activity = activity;
        // 宽度按传入值，高度自适应
        ADSize adSize = new ADSize(width, -2);
        expressAd = new NativeExpressAD(activity, adSize, advBean.getCodeNo(), new ExpressAdListener(flowListener, listener));
        //调用setVideoOption对广告的视频进行设置
        expressAd.setVideoOption(new VideoOption.Builder()
                //setAutoPlayPolicy设置视频自动播放策略
                .setAutoPlayPolicy(2)
                //setAutoPlayMuted设置视频是否静音
                .setAutoPlayMuted(false)
                .build());
        // 请求一条广告
        expressAd.loadAD(1);
    }

    public class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
        public MbFlowListener flowListener;
        public MbListener listener;

        public ExpressAdListener(MbFlowListener flowListener, MbListener listener) {
            this.flowListener = flowListener;
            this.listener = listener;
        }

        @Override
        public void onNoAD(AdError adError) {
            new ApiClient(activity, source, advId, extra, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            // The caller gets a fixed code 1 here, not the SDK's error code, which goes only to
            // ApiClient.
            listener.fail(1, "失败");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // 释放前一个expressView营造的资源
            if (expressView != null) {
                expressView.destroy();
            }
            // Only the first view is used. loadAD(1) requests one ad, and an empty list would
            // throw here.
            expressView = adList.get(0);
            // onAdLoad runs before render(), so the caller can place the view first;
            // onRenderSuccess or onRenderFail follows.
            flowListener.onAdLoad(expressView);
            expressView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            listener.fail(1, "失败");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            flowListener.onAdShow();
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            // The show record is made on exposure, apart from flowListener.onAdShow, which fires
            // on render success. The extra info must contain a request_id entry.
            new ApiClient(activity, source, advId, extra, "", AdTypeEnum.Show.getCode(), "", String.valueOf(adView.getECPM()), codeNo, adView.getExtraInfo().get("request_id").toString());
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            new ApiClient(activity, source, advId, codeNo, extra, AdTypeEnum.Click.getCode());
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            flowListener.onAdDismiss(adView);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
        }


    }
}
