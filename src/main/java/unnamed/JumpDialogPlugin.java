/*
 * Fake-page plugin of type 26: a dialog whose button jumps to the target in its parameters and
 * then finishes the page with success, or finishes it with (false, -2) when nothing handles the
 * target.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.HashMap;

public class JumpDialogPlugin extends FakePagePlugin {
    public AlertDialog dialog;

    public JumpDialogPlugin(Activity activity, HashMap<String, String> params) {
        super(activity, params);
    }

    // 显示跳转弹窗，文案取自参数
    public void showDialog() {
        String button = params.get("button");
        dialog = new AlertDialog.Builder(activity)
                .setTitle(params.get("title"))
                .setMessage(params.get("content"))
                .setPositiveButton(button != null ? button : "确定", new DialogClickListener(this))
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public static String getJumpTarget(JumpDialogPlugin host) {
        return host.params.get("jumpUrl");
    }

    public void jump() {
        JumpUtils.schemeJump(activity, getJumpTarget(this), activity.getPackageName(), params);
        finishWithResult(this, true, 0);
    }

    public static void finishWithResult(JumpDialogPlugin host, boolean success, int code) {
        Intent data = new Intent();
        data.putExtra("success", success);
        data.putExtra("code", code);
        host.activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        host.activity.finish();
    }

    public static AlertDialog getDialog(JumpDialogPlugin host) {
        return host.dialog;
    }
}
