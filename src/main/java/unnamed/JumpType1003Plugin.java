/*
 * Fake-page plugin of type 1003.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class JumpType1003Plugin extends FakePagePlugin {
    public JumpType1003Plugin(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
