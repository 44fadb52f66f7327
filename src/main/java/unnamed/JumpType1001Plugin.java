/*
 * Fake-page plugin of type 1001.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class JumpType1001Plugin extends FakePagePlugin {
    public JumpType1001Plugin(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }
}
