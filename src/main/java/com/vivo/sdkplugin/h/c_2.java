/*
 * Fake-page plugin of type 1002.
 */
package com.vivo.sdkplugin.h;

import android.app.Activity;

import java.util.HashMap;

import unnamed.FakePagePlugin;

public class c_2 extends FakePagePlugin {
    public c_2(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
