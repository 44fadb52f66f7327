/*
 * Scheme jumps: whether an installed activity handles a target URI, and the ACTION_VIEW jump to it
 * with the caller package and the parameters as extras.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JumpUtils {

    public static boolean canSchemeJump(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        return intent.resolveActivity(ActivityThread.currentApplication().getPackageManager()) != null;
    }

    public static void schemeJump(Activity activity, String url, String callerPackage, HashMap<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("callerPackage", callerPackage);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        activity.startActivity(intent);
    }
}
