/*
 * Parses a JSON object of friend data on a worker thread, merges it into the matching entry of
 * friendList, and then tells the list handler to redraw.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;

import java.util.List;

import org.json.JSONObject;

final class FriendInfoParseThread extends Thread {
	final FriendListActivity activity;
	private final String jsonText;

	FriendInfoParseThread(FriendListActivity activity, String jsonText) {
		this.activity = activity;
		this.jsonText = jsonText;
	}

	public final void run() {
		try {
			// Malformed JSON, a missing key or a bad number throws, which skips the redraw
			// message; fields already copied onto the entry stay.
			JSONObject object = new JSONObject(this.jsonText);
			// copy the received fields onto the friend with the same user id
			for (Conversation conversation : (List<Conversation>) this.activity.friendList) {
				if (object.getString("userid").equals(conversation.getUserid())) {
					// uid is filled from the phone field, not from a separate key.
					conversation.setUid(object.getString("phone"));
					conversation.setUserid(object.getString("userid"));
					conversation.setUsername(object.getString("username"));
					conversation.setIsnear(object.getInt("isnear"));
					conversation.setJid(object.getString("jid"));
					conversation.setPhone(object.getString("phone"));
					conversation.setPlace(object.getString("place"));
					conversation.setLatitude(object.getString("latitude"));
					conversation.setLongitude(object.getString("longitude"));
					conversation.setImgmaxurl(object.getString("imgmaxurl"));
					conversation.setImgsmallurl(object.getString("imgsmallurl"));
					// julinew passes through ClientResolve.length as a string before being parsed
					// to a double.
					conversation.setJulinew(Double.parseDouble(ClientResolve.length(object.getString("julinew"))));
					// stealth arrives as a string and is parsed; a non-numeric value throws
					// NumberFormatException.
					conversation.setStealth(Integer.valueOf(object.getString("stealth")));
					conversation.setNeedshow(object.getInt("needshow"));
				}
			}
			// Sent even when no user id matched, so the list is redrawn either way.
			this.activity.handler.sendEmptyMessage(100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
