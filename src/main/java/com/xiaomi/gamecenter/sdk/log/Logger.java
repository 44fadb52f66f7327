/*
 * The SDK's logger, over android.util.Log.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class Logger {
    /**
     * Fixed tag used by the one-argument e.
     */
    public static final String TAG = "MiGameSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Returns the trace as text; Android's Log gives an empty string for null or when an
     * UnknownHostException is in the cause chain.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
