/*
 * Sends to the friends chosen in the fragment, or passes them on to another screen, depending on
 * the fragment's type.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alvovel.db.domain.Conversation;
import com.alvovel.db.domain.SerializableMap;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.activity.FriendConstantActivity;
import com.alvovel.xmpp.Constants;

import java.util.Iterator;

final class FriendChooseSendRunnable implements Runnable {
	final FriendChooseFragment fragment;

	FriendChooseSendRunnable(FriendChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Any exception is caught below and reported through a toast on the main thread.
		try {
			// With no selection the method returns before message 2 is posted, so the selection is
			// not cleared.
			if ((this.fragment.selectFriends == null)
					|| (this.fragment.selectFriends.size() <= 0))
				return;
			// Type 0 wraps the selection map in a SerializableMap and hands it to
			// FriendConstantActivity instead of sending anything.
			if (this.fragment.type == 0) {
				Intent localIntent = new Intent(this.fragment.activity,
						FriendConstantActivity.class);
				SerializableMap localSerializableMap = new SerializableMap();
				localSerializableMap.setMap(this.fragment.selectFriends);
				localIntent.putExtra("conversation", localSerializableMap);
				this.fragment.startActivity(localIntent);
				return;
			}
			Iterator iterator = this.fragment.selectFriends.keySet()
					.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				Conversation localConversation = (Conversation) this.fragment.selectFriends
						.get(key);
				// This send happens for every type other than 0; only type 1 adds the text message
				// below.
				this.fragment.sendMsg(localConversation.getJid()
						+ Constants.REMOTE_URL);
				String receiverId;
				String receiverJid;
				if (this.fragment.type == 1) {
					Object[] formatArgs = new Object[2];
					formatArgs[0] = this.fragment.content;
					formatArgs[1] = MapConstants.nowAddress;
					String message = String.format("[足迹分享]%s\n我的位置：%s",
							formatArgs);
					// The id is the text of lid followed by uid, so lid 12 and uid 34 give "1234".
					receiverId = String.valueOf(localConversation.getLid())
							+ localConversation.getUid();
					receiverJid = localConversation.getJid()
							+ Constants.REMOTE_URL;
					// The text message is sent only when the current address is not the empty
					// string.
					if (!"".equals(MapConstants.nowAddress)) {
						this.fragment.sendTextMsg(message, receiverId, receiverJid);
					}
				}
				// These two calls run inside the loop, once for each selected friend.
				this.fragment.activity.setResult(1000);
				this.fragment.activity.finish();
			}
			// FriendChooseHandler handles message 2 by clearing the selection, reloading and
			// showing a toast.
			this.fragment.handler.sendEmptyMessage(2);
		} catch (Exception localException) {
			localException.printStackTrace();
			Handler localHandler = new Handler(Looper.getMainLooper());
			localHandler.post(new FriendChooseErrorRunnable(this, localException));
		}
	}
}
