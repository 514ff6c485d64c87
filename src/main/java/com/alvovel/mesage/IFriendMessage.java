/*
 * Handles one incoming Smack message for a context; may throw JSONException.
 */
package com.alvovel.mesage;

import android.content.Context;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

public interface IFriendMessage {

	void receive(Context context, Message message) throws JSONException;
}
