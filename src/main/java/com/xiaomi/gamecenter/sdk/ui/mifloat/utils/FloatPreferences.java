/*
 * The float ball's settings in SharedPreferences: its saved position and whether it is enabled.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatPreferences {
    public static final String NAME = "mifloat";

    /**
     * Each call looks up the same private preferences file named mifloat.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        // apply updates the values in memory at once and writes to disk in the background, so a
        // read right after already sees the new position.
        getPreferences(context).edit().putInt("x", position.x).putInt("y", position.y).apply();
    }

    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        // Missing keys give 0, so on a first run the ball appears at the top-left corner.
        position.setX(getPreferences(context).getInt("x", 0));
        position.setY(getPreferences(context).getInt("y", 0));
        return position;
    }

    public static boolean isFloatEnabled(Context context) {
        // Counts as enabled when nothing is stored; nothing here writes this flag.
        return getPreferences(context).getBoolean("floatEnabled", true);
    }
}
