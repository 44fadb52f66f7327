/*
 * Fake-page plugin of type 1000.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class JumpType1000Plugin extends FakePagePlugin {
    public JumpType1000Plugin(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
