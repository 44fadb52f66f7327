/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) native ad, an ad service that is not rebuilt here: a blank ad whose data are public fields.
 * registerViewForInteraction reports the show and sends clicks on the click and creative views to
 * the listener; the download listener is kept for the ad's download events.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {
    public String title = "Stand-in ad";
    public String description = "A blank ad of the ad network stand-in";
    public String source = "stand-in";
    public TTImage icon = new TTImage(64, 64, "stub://ad/icon.png");
    public List<TTImage> imageList = new ArrayList<>();
    public int interactionType = 4;
    public int imageMode = 3;
    public Bitmap adLogo;
    public ComplianceInfo complianceInfo;
    public final View adView;
    public TTAppDownloadListener downloadListener;
    public boolean destroyed;

    public TTNativeAd(Context context) {
        imageList.add(new TTImage(690, 388, "stub://ad/image.png"));
        adView = new View(context);
        adView.setBackgroundColor(Color.rgb(156, 39, 176));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getImageMode() {
        return imageMode;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * This stub reports the show at once on registration, whereas the real SDK reports it only
     * when the ad is actually shown on screen.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, TTNativeAd.this);
                    }
                });
            }
        }
        listener.onAdShow(this);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
