/*
 * Stand-in for the ad network SDK's (com.qq.e) native ad loader, an ad service that is not
 * rebuilt here: an empty code id gets no ad; any other gets the asked number of blank ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    public final Context context;
    public final String codeId;
    public final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onNoAD(new AdError(5004, "no ad for an empty code id"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData());
        }
        listener.onADLoaded(ads);
    }
}
