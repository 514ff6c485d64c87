/*
 * Handles the back and confirm buttons of the user name editor. Confirm hides the keyboard, trims
 * the entered name and checks it in order: empty, then the literal word null in any case, then the
 * activity's verificationUsername rule. The first check that fails shows a toast. A name that
 * passes every check goes back to the caller with result code 2014 under the key data, and the
 * screen closes.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Tool;

final class UpdateUserNameClickListener implements View.OnClickListener {
	final UpdateUserName activity;

	UpdateUserNameClickListener(UpdateUserName activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        if (v == activity.back) {
            activity.finish();
        } else if (v == activity.ok) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is only hidden when the input method reports itself active.
            if (imm.isActive()) {
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(activity.userName.getWindowToken(), 0);
            }
            String Username = activity.userName.getText().toString().trim();
            if (!TextUtils.isEmpty(Username)) {
                // Example: " NULL " trims to NULL and is rejected here, while "Nullable" moves on
                // to the character check.
                if ("null".equalsIgnoreCase(Username)) {
                    Tool.toast(activity.getApplicationContext(), "名称填写错误");
                } else {
                    boolean islegal = activity.verificationUsername(Username);
                    if (!islegal) {
                        Tool.toast(activity.getApplicationContext(),
                                activity.getResources().getString(R.string.illegal_character_toast));
                    } else {
                        if (Username == null || Username.equals("")) {
                            Tool.toast(activity.getApplicationContext(),
                                    activity.getResources().getString(R.string.toast_usename_not_null));
                        } else {
                            // Reusing getIntent means any extras the caller supplied travel back
                            // along with data.
                            Intent myIntent = activity.getIntent();
                            Bundle myBundle = new Bundle();
                            myBundle.putString("data", activity.userName.getText().toString().trim());
                            myIntent.putExtras(myBundle);
                            activity.setResult(2014, myIntent);
                            activity.finish();
                        }
                    }
                }
            } else {
                Tool.toast(activity.getApplicationContext(), "内容不能为空");
            }
        }
    }

}
