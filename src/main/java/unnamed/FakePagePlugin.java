/*
 * Base of the fake-page plugins: the fake page's activity and the config's parameters.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class FakePagePlugin {
    public final Activity activity;
    public final HashMap<String, String> params;

    public FakePagePlugin(Activity activity, HashMap<String, String> params) {
        this.activity = activity;
        this.params = params;
    }
}
