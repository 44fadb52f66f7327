/*
 * The SDK's logger, over android.util.Log: e logs an error, d a debug message.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
