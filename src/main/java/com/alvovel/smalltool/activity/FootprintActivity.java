/*
 * Hosts a FootprintFragment in the friend_list container. It passes on the caller's username,
 * userid and image URLs, plus a fixed type of 1, as the fragment's arguments.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.fragment.FootprintFragment;

public class FootprintActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_footprint_all_ui);

		FootprintFragment list = new FootprintFragment();

		Bundle args = new Bundle();
		args.putString("username", getIntent().getStringExtra("username"));
		// Integer.valueOf throws NumberFormatException if the userid extra is missing or not
		// numeric, so callers must send it as a numeric string.
		args.putInt("userid",
				Integer.valueOf(getIntent().getStringExtra("userid")));
		args.putString("smallimgurl",
				getIntent().getStringExtra("smallimgurl"));
		args.putString("largeimgurl",
				getIntent().getStringExtra("largeimgurl"));

		args.putInt("type", 1);
		list.setArguments(args);
		// On recreation the fragment manager restores the tagged fragment itself, so adding it
		// again would create a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.friend_list, list, "foot").commit();
		}
	};

}
