/*
 * Refuse handler for a pending friend request. It disables the refuse button, then sends the
 * request's friend and user ids to the dealvalidation endpoint with status 2, using the adapter as
 * callback.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

import com.alvovel.smalltool.bean.WaitForDisposeBean;
import com.alvovel.smalltool.utils.SendRequest;

final class WaitForDisposeRefuseListener implements View.OnClickListener {
	final WaitForDisposeAdapter adapter;
	private final WaitForDisposeBean bean;
	private final WaitForDisposeViewHolder holder;

	WaitForDisposeRefuseListener(final WaitForDisposeAdapter adapter,
			final WaitForDisposeViewHolder holder, final WaitForDisposeBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	public final void onClick(View paramView) {
		try {
			// The button is made unclickable first, so a second tap cannot send a duplicate
			// request; nothing here re-enables it.
			this.holder.refuseButton.setClickable(false);
			String disposeAuthURL = "client/dealvalidation";
			int dialogId = 7;
			String status = "2";
			SendRequest.requestFriendAuth(this.adapter.mContext,
					disposeAuthURL, dialogId, this.adapter,
					this.bean.getFriendid(), status,
					this.bean.getUserid(), this.bean
							.getBuserid(), true);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("同意认证请求参数异常");
		}
	}
}
