/*
 * Stand-in for the ad network SDK's (com.qq.e) native ad data, an ad service that is not rebuilt
 * here. The app shows it on its own view with bindAdToView: exposure once the container is on
 * screen, the click callback on a click of its click views.
 */
package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NativeUnifiedADData {
    public final Map<String, Object> extraInfo = new HashMap<>();
    public NativeADEventListener listener;
    public boolean exposed;

    public NativeUnifiedADData() {
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        if (container.isAttachedToWindow()) {
            expose();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }
            });
        }
    }

    public void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    public int getECPM() {
        return 60;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
