/*
 * After isvalidation checks the field, submits the typed verification code with country code 86
 * for the stored phone number, then sends the registration request directly; exceptions are
 * ignored.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

import com.alvovel.smalltool.R;

import cn.smssdk.SMSSDK;

/**
 *	个人：提交短信验证码监听
 */
final class VerificationSubmitClickListener implements View.OnClickListener {
	final VerificationLoginActivity activity;

	VerificationSubmitClickListener(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean valid = activity.isvalidation(activity.editValidation, activity.getResources().getString(R.string.selectdna_edit_validation));
		if (valid) {
			try {
				// 提交验证码
				activity.validation = activity.editValidation.getText().toString();
				SMSSDK.submitVerificationCode("86", activity.phoneNumber, activity.validation);
				activity.sendRequestRegist();
			} catch (Exception e) {}
		}
	}
}
