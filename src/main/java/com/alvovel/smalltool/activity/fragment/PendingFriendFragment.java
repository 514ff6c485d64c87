/*
 * Inflates the pending-friend layout. The second constructor only stores a context, which
 * onCreateView does not use.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovel.smalltool.R;

/**
 * 待处理好友
 * 
 *
 */
public class PendingFriendFragment extends Fragment {

	private Context context;
	public PendingFriendFragment() {
	}

	public PendingFriendFragment(Context context) {
		this.context=context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_fragment_friend_wait, null);
		return view;
	}
}
