/*
 * Hosts a FriendChooseFragment in the friend_list container, passing the caller's content and
 * place extras along with type 1. Whenever finish is called, the activity reports result code 1000
 * to its caller.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.fragment.FriendChooseFragment;

public class FriendChooseActivity extends FragmentActivity{
	@Override
	public void finish() {
		// The result must be set before super.finish, or the caller would not receive 1000.
		setResult(1000);
		super.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_footprint_all_ui);  

	     FriendChooseFragment list  = new FriendChooseFragment();

	     Bundle args = new Bundle();
	     args.putInt("type", 1);
	     args.putString("content", getIntent().getStringExtra("content"));
	     args.putString("place", getIntent().getStringExtra("place"));
	     list.setArguments(args);
	     // On recreation the existing tagged fragment is restored, so it is added only on first
	     // creation.
	     if (savedInstanceState == null) {
	     	getSupportFragmentManager().beginTransaction()
			.add(R.id.friend_list,list,"foot")
			.commit();
	     }

	};
	
}
