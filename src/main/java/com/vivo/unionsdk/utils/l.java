/*
 * The SDK's logger, over android.util.Log: e logs an error, a a debug message.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class l {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
