package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.data.ClientResolve;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

import server.AppServer;

/** Steps the job tests share: friends on the server, the chat service online. */
class Jobs {

	/** Keeps the logged-in user and its friends as the login screen does (VerificationLoginActivity, reply 3). */
	static void login(Host host, Client me) throws Exception {
		host.login(me.user);
		String reply = Client.post("client/leftdata", new JSONObject().put("userid", me.user.getString("userid"))
				.put("latitude", me.user.optString("latitude")).put("longitude", me.user.optString("longitude"))).toString();
		SessionDao dao = new SessionDaoImpl(host.app);
		for (Object o : new ClientResolve().resolveFriendList(host.app,
				host.app.getSharedPreferences("client_preferences", 0), reply)) {
			Conversation cv = (Conversation) o;
			cv.setFlag("normal");
			dao.createOrUpdate(cv.getLid(), cv.getUid(), cv);
		}
	}

	/** The friend's next chat message that is no server notice (online, sysmsg), or null. */
	static Message next(Host host, Client friend) throws Exception {
		Message m;
		while ((m = friend.next(host, 10)) != null && ("online".equals(m.getProperty("messagetype"))
				|| "sysmsg".equals(m.getProperty("messagetype")))) {
		}
		return m;
	}

	static void waitOnline(Host host, AppServer server, Client me) throws Exception {
		for (int i = 0; i < 100 && !server.isOnline(me.user.getString("jid")); i++) {
			host.run(100);
		}
	}
}
