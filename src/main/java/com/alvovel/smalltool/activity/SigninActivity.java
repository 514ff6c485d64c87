package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.fragment.SigninFragment;

/**
 * 签到页：放 SigninFragment，返回或"告诉朋友"后由它关闭本页
 */
public class SigninActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_footprint_all_ui);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.friend_list, new SigninFragment(), "sign").commit();
		}
	}
}
