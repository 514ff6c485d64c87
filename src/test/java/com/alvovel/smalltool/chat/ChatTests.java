package com.alvovel.smalltool.chat;

import android.content.Intent;

import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.FriendDetailActivity;
import com.alvovel.smalltool.activity.MainActivity;

import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONObject;

import server.AppServer;

/** What the chat tests share: two users who are friends, and the app of the first one started and online. */
class ChatTests {


	/** The logged-in user's app from its start to the map, with its chat service online. */
	static Host start(AppServer server, Client me) throws Exception {
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		for (int i = 0; i < 100 && !server.isOnline(me.user.getString("jid")); i++) {
			host.run(100);
		}
		if (!server.isOnline(me.user.getString("jid"))) {
			throw new AssertionError("not online");
		}
		return host;
	}

	/**
	 * The friend's row as the app keeps it once a friend list has been loaded (client/leftdata,
	 * resolved and stored as the friend list screens do), for the friend's card.
	 */
	static Conversation friendOf(Host host, Client me, String phone) throws Exception {
		String reply = Client.post("client/leftdata", new JSONObject().put("userid", me.user.getInt("userid"))
				.put("latitude", "39.915").put("longitude", "116.404")).toString();
		List friends = new ClientResolve().resolveFriendList(host.app,
				host.app.getSharedPreferences("client_preferences", 0), reply);
		new SessionServerImpl().createOrUpdate(host.app, friends);
		for (Object o : friends) {
			if (phone.equals(((Conversation) o).getPhone())) {
				return (Conversation) o;
			}
		}
		throw new AssertionError("no friend " + phone);
	}

	/** The chat with the friend, opened from the friend's card (as the friend list opens it) with its chat button. */
	static ChatActivity chatWith(Host host, Client me, String phone) throws Exception {
		host.open(new Intent(host.app, FriendDetailActivity.class).putExtra("FRIEND", friendOf(host, me, phone)));
		host.click(R.id.ll_friend_talk);
		return host.waitFor(ChatActivity.class, 5000);
	}
}
