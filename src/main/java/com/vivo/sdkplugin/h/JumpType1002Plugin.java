/*
 * Fake-page plugin of type 1002.
 */
package com.vivo.sdkplugin.h;

import android.app.Activity;

import java.util.HashMap;

import unnamed.FakePagePlugin;

/**
 * Adds nothing of its own and passes the activity and parameters unchanged to the FakePagePlugin
 * constructor.
 */
public class JumpType1002Plugin extends FakePagePlugin {
    public JumpType1002Plugin(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
