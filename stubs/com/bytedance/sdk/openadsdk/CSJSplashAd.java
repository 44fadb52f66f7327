/*
 * Stand-in for the ad network SDK's (com.bytedance.sdk.openadsdk) splash ad, an ad service that is not rebuilt here: a solid orange view, shown once it is on
 * screen in the container, closed (a skip) when it is clicked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    public final View splashView;
    public SplashAdListener listener;

    public CSJSplashAd(Context context) {
        splashView = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onSplashAdShow(CSJSplashAd.this);
            }
        };
        splashView.setBackgroundColor(Color.rgb(255, 152, 0));
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClick(CSJSplashAd.this);
                listener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
