/*
 * A single-method callback; the friend list arrives as a raw List with no declared element type.
 */
package com.alvovel.smalltool.view;

import java.util.List;

/**
 * 好友在线状态变化的回调
 */
public interface FriendOnlineListener {

	public void onFriendStatus(List friendList);
}
