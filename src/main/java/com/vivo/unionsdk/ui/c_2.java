/*
 * A fake page's config: its type code and its parameters.
 */
package com.vivo.unionsdk.ui;

import java.util.HashMap;

public class c_2 {
    public final int type;
    public final HashMap<String, String> params;

    public c_2(int type, HashMap<String, String> params) {
        this.type = type;
        this.params = params;
    }

    public int 驶() {
        return type;
    }

    public HashMap<String, String> 始() {
        return params;
    }
}
