/*
 * Stand-in for the ad network SDK's (com.qq.e) banner view, an ad service that is not rebuilt
 * here: an empty code id gets no ad; any other gets one blank ad, a solid blue view with a close
 * button. Exposure comes once the loaded ad is on screen; a click on it and the close button give
 * the click and close callbacks.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UnifiedBannerView extends FrameLayout {
    public final String codeId;
    public final UnifiedBannerADListener listener;
    public final TextView closeButton;
    public boolean loaded;
    public boolean exposed;
    public final Map<String, Object> extraInfo = new HashMap<>();

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.codeId = codeId;
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UnifiedBannerView.this.listener.onADClicked();
            }
        });
        closeButton = new TextView(activity);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UnifiedBannerView.this.listener.onADClosed();
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void loadAD() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onNoAD(new AdError(5004, "no ad for an empty code id"));
            return;
        }
        loaded = true;
        extraInfo.put("request_id", UUID.randomUUID().toString());
        setBackgroundColor(Color.rgb(33, 150, 243));
        listener.onADReceive();
        exposeIfShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfShown();
    }

    public void exposeIfShown() {
        if (loaded && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return 120;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
