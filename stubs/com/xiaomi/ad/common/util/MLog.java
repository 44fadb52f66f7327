/*
 * Stand-in for the mediation SDK's (com.xiaomi.ad) logger, over android.util.Log; the mediation SDK is the host that loads the adapters and is
 * not rebuilt here.
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
