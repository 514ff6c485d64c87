/*
 * Keeps the selected-friends maps in step with a row's check box. The confirm text view stays
 * clickable only while the adapter's selection is not empty.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.Constant;

final class FriendChooseCheckListener implements View.OnClickListener {
	final FriendChooseAdapter adapter;
	private final Conversation conversation;

	FriendChooseCheckListener(final FriendChooseAdapter paramFriendChooseAdapter, final Conversation conversation) {
		this.adapter = paramFriendChooseAdapter;
		this.conversation = conversation;
	}

	public final void onClick(View paramView) {
		// The clicked view must be a CheckBox. Its state after the click decides whether the
		// friend is added or removed.
		boolean bool = ((CheckBox) paramView).isChecked();
		if (bool) {
			// The adapter's map and the shared Constant map are both keyed by JID, so a repeated
			// put leaves one entry per friend.
			this.adapter.selectFriends.put(this.conversation.getJid(), this.conversation);
			Constant.selectFriends.put(this.conversation.getJid(), this.conversation);
		} else {
			this.adapter.selectFriends.remove(this.conversation.getJid());
			Constant.selectFriends.remove(this.conversation.getJid());
		}
		// Example: unchecking the only selected friend leaves size 0, so tv_ok turns unclickable
		// and takes the other color.
		if ((this.adapter.selectFriends != null) && (this.adapter.selectFriends.size() > 0)) {
			this.adapter.tv_ok.setClickable(true);
			this.adapter.tv_ok.setTextColor(this.adapter.mContext.getResources().getColor(2131165195));
		} else {
			this.adapter.tv_ok.setClickable(false);
			this.adapter.tv_ok.setTextColor(this.adapter.mContext.getResources().getColor(2131165206));
		}
	}
}
