/*
 * Shows the group chat list screen by giving the group_chat_list layout to setContent.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;

import com.alvovel.smalltool.R;

public class GroupChatActivtiy extends BaseBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.group_chat_list);
	}

}
