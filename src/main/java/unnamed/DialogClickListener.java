/*
 * Handles any dialog button: it jumps when the target supports a scheme jump, otherwise finishes
 * the host with false and -2, and dismisses the dialog in both cases.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {

	public final JumpDialogPlugin host;

	public DialogClickListener(JumpDialogPlugin host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int buttonId) {
		boolean canSchemeJump = JumpUtils.canSchemeJump(JumpDialogPlugin.getJumpTarget(host));

		if (canSchemeJump) {
			// 执行跳转
			host.jump();
		} else {
			JumpDialogPlugin.finishWithResult(host, false, -2);
		}

		//关闭弹窗
		JumpDialogPlugin.getDialog(host).dismiss();
	}
}
