/*
 * Handles the dialog asking whether to send an SMS code. Cancel only closes the dialog. Submit
 * sends the request, shows a green prompt that is hidden two seconds later, and starts the resend
 * countdown.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;

import com.alvovel.smalltool.R;
import com.torvenia.widget.dialog.CustomDialog.OnCustomDialogClickListener;

// 发送短信验证码对话框的回调，用户取消或确认
final class SmsCodeDialogListener implements OnCustomDialogClickListener {
	final LoginActivity activity;

	SmsCodeDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void submit(Dialog dialog) {

		// 用户确认接收验证码短信，发送短信请求。
		activity.sendCodeRequest();

		// 提示信息栏显示短信密码已发送。
		activity.tv_login_prompt.setText("短信密码已发送");
		activity.tv_login_prompt.setVisibility(View.VISIBLE);
		activity.tv_login_prompt.setBackgroundColor(activity.getResources()
				.getColor(R.color.green));
		// 2秒后隐藏信息提示栏
		activity.handler.postDelayed(activity.promptRun, 2000);

		// 开始倒计时，进行重复发送验证码提示
		activity.tv_sms.setBackgroundColor(0x00000000);
		activity.tv_sms.setText(activity.time + "s");
		activity.handler.post(activity.timerRun);
		dialog.dismiss();
	}
}
