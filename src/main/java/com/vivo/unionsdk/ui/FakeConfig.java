/*
 * A fake page's config: its type code and its parameters.
 */
package com.vivo.unionsdk.ui;

import java.util.HashMap;

public class FakeConfig {
    public final int type;
    public final HashMap<String, String> params;

    public FakeConfig(int type, HashMap<String, String> params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
