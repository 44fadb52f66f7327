/*
 * Fake-page plugin of type 1004.
 */
package com.vivo.sdkplugin.h;

import android.app.Activity;

import java.util.HashMap;

import unnamed.FakePagePlugin;

public class a_2 extends FakePagePlugin {
    public a_2(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
