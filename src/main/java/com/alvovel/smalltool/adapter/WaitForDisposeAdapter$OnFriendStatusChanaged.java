package com.alvovel.smalltool.adapter;

/**
 * Receives friend-status replies. The adapter passes the raw server reply text.
 */
public interface WaitForDisposeAdapter$OnFriendStatusChanaged {
	
	/**
	 * 状态发生变化时的回调
	 */
	public void onStatusChanaged(String message);

	/**
	 * 状态改变失败的回调
	 */
	public void onStatusChanagedFailure(String message);
}
