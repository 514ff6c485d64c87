/*
 * Shows how many characters are left of the 50 allowed in the sign-in message.
 */
package com.alvovel.smalltool.activity.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SigninTextWatcher implements TextWatcher {
	final SigninFragment fragment;

	SigninTextWatcher(SigninFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	final public void afterTextChanged(Editable paramEditable) {
		// With 12 characters typed this shows 50 - 12 = 38; past 50 characters the number goes
		// negative.
		this.fragment.tv_input_num.setText("剩余"
				+ (50 - paramEditable.length()) + "个字");
	}

	@Override
	final public void beforeTextChanged(CharSequence paramCharSequence,
			int start, int count, int after) {
		// Reads the field's current text, which has not yet been changed when this runs.
		this.fragment.tv_input_num.setText("剩余"
				+ (50 - this.fragment.et_msg.getText().length()) + "个字");
	}

	@Override
	final public void onTextChanged(CharSequence paramCharSequence,
			int start, int before, int count) {
		this.fragment.tv_input_num.setText("剩余"
				+ (50 - this.fragment.et_msg.getText().length()) + "个字");
	}
}
