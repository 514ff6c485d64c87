/*
 * Comparator for sorting conversations before friends are chosen; the fragment reference is stored
 * but not used in the comparison.
 */
package com.alvovel.smalltool.activity.fragment;

import com.alvovel.db.domain.Conversation;

import java.util.Comparator;

// Orders conversations by their "isnear" value, highest first.
final class FriendChooseComparator implements Comparator {
	final FriendChooseFragment fragment;

	FriendChooseComparator(FriendChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int compare(Object first, Object second) {
		Conversation firstConversation = (Conversation) first;
		Conversation secondConversation = (Conversation) second;
		// For example, isnear 1 as first and 3 as second gives 3 - 1 = 2, so first sorts after
		// second; a null isnear throws NullPointerException on unboxing.
		return secondConversation.getIsnear().intValue() - firstConversation.getIsnear().intValue();
	}
}
