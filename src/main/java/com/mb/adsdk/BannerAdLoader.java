/*
 * Builds a banner ad from the com.qq.e SDK inside a new FrameLayout and wires its callbacks to
 * ApiClient and the caller's listeners. The constructor does all the work: it creates the view,
 * starts the load, adds the view to the container sized by buildLayoutParams, and hands the view
 * to onAdLoad straight away. Error, show and click events each build an ApiClient record with the
 * advert's ids, and close passes the container back to the caller.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdLoader {

    public FrameLayout container;
    public UnifiedBannerView bannerView;

    public BannerAdLoader(final Activity activity, final String source, final AdModelResponse.AdvsBean advBean, final String extra, int width, final MbBannerListener bannerListener, final MbListener listener) {
        container = new FrameLayout(activity);
        //设置横幅广告的宽度
        width = DisplayUtils.toPixels(activity, width);
        bannerView = new UnifiedBannerView(activity, advBean.getCodeNo(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, source, advBean.getAdvId(), extra, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
                // Requires the SDK's extra info to hold a request_id entry; the eCPM and that id
                // go with the Show code.
                new ApiClient(activity, source, advBean.getAdvId(), extra, "", AdTypeEnum.Show.getCode(), "", String.valueOf(bannerView.getECPM()), advBean.getCodeNo(), bannerView.getExtraInfo().get("request_id").toString());
                bannerListener.onAdShow();
            }

            @Override
            public void onADClosed() {
                bannerListener.onAdDismiss(container);
            }

            @Override
            public void onADClicked() {
                // This ApiClient overload takes codeNo before extra, unlike the error and show
                // calls above.
                new ApiClient(activity, source, advBean.getAdvId(), advBean.getCodeNo(), extra, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADLeftApplication() {
            }
        });

        // 发起广告请求，收到广告数据后会展示数据
        bannerView.loadAD();
        container.addView(bannerView, buildLayoutParams(width));
        // Runs synchronously right after the request starts, before any ad has been received,
        // because onADReceive does nothing.
        bannerListener.onAdLoad(bannerView);
    }

    public final FrameLayout.LayoutParams buildLayoutParams(int width) {
        // 高度按宽度的 1/6.4 计算
        int adHeight = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, adHeight);
    }
}
