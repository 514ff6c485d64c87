/*
 * Runs the action for one settings menu entry, chosen by the index passed in, by starting the
 * matching screen.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;

import com.alvovel.smalltool.activity.AboutActivity;
import com.alvovel.smalltool.activity.ActivitiesActivity;
import com.alvovel.smalltool.activity.AppActivity;
import com.alvovel.smalltool.activity.ConversationActivity;
import com.alvovel.smalltool.activity.FriendListActivity;
import com.alvovel.smalltool.activity.Helpnovice;
import com.alvovel.smalltool.activity.LandmarkActivity;
import com.alvovel.smalltool.activity.LoginActivity;
import com.alvovel.smalltool.activity.SuggestionActivity;
import com.alvovel.smalltool.activity.UpdateUserName;

final class SetupMenuRunnable implements Runnable {
	final SetupFragment fragment;
	/**
	 * Always overwritten by the constructor; an index with no matching case makes run do nothing.
	 */
	private int menuIndex = -1;

	public SetupMenuRunnable(SetupFragment fragment, int menuIndex) {
		this.fragment = fragment;
		this.menuIndex = menuIndex;
	}

	// Opens the screen for the chosen menu entry; some entries require a login first.
	@Override
	public final void run() {
		Intent localIntent;
		switch (this.menuIndex) {
		// Index 6 opens the login screen directly, whether or not the user is logged in.
		case 6:
			localIntent = new Intent(this.fragment.getActivity(),
					LoginActivity.class);
			this.fragment.getActivity().startActivity(localIntent);
			return;
		// Indexes 0, 1 and 7 check isLogin first and send a logged-out user to LoginActivity
		// instead of the requested screen.
		case 0:
			if (this.fragment.isLogin()) {
				Intent friendListIntent = new Intent(this.fragment.getActivity(),
						FriendListActivity.class);
				this.fragment.getActivity().startActivity(friendListIntent);
				return;
			}
			localIntent = new Intent(this.fragment.getActivity(),
					LoginActivity.class);
			// This is started through the fragment, while the logged-in branch starts through the
			// host activity.
			this.fragment.startActivity(localIntent);
			return;
		case 1:
			if (this.fragment.isLogin()) {
				Intent conversationIntent = new Intent(this.fragment.getActivity(),
						ConversationActivity.class);
				this.fragment.getActivity().startActivity(conversationIntent);
				return;
			}
			localIntent = new Intent(this.fragment.getActivity(),
					LoginActivity.class);
			this.fragment.startActivity(localIntent);
			return;
		case 7:
			if (this.fragment.isLogin()) {
				Intent landmarkIntent = new Intent(this.fragment.getActivity(),
						LandmarkActivity.class);
				this.fragment.getActivity().startActivity(landmarkIntent);
				return;
			}
			localIntent = new Intent(this.fragment.getActivity(),
					LoginActivity.class);
			this.fragment.startActivity(localIntent);
			return;
		case 8:
			localIntent = new Intent(this.fragment.getActivity(),
					UpdateUserName.class);
			// Started from the fragment with request code 2014, so the result comes back to the
			// fragment's onActivityResult.
			this.fragment.startActivityForResult(localIntent, 2014);
			return;
		// Indexes 2 to 5 and 9 open their screens without any login check.
		case 2:
			localIntent = new Intent(this.fragment.getActivity(),
					AppActivity.class);
			this.fragment.getActivity().startActivity(localIntent);
			return;
		case 3:
			localIntent = new Intent(this.fragment.getActivity(),
					ActivitiesActivity.class);
			this.fragment.getActivity().startActivity(localIntent);
			return;
		case 4:
			localIntent = new Intent(this.fragment.getActivity(),
					SuggestionActivity.class);
			this.fragment.getActivity().startActivity(localIntent);
			return;
		case 5:
			localIntent = new Intent(this.fragment.getActivity(),
					AboutActivity.class);
			this.fragment.getActivity().startActivity(localIntent);
			return;
		case 9:
			localIntent = new Intent(this.fragment.getActivity(),
					Helpnovice.class);
			this.fragment.startActivity(localIntent);
			return;
		}
	}
}
