package com.alvovel.smalltool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONObject;

/** A second user in a test: a plain client of the server replacement, over HTTP and chat. */
public class Client {
	public JSONObject user;
	XMPPConnection chat;
	public final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();

	/** Registers a user with the server, as the app's register request does, and returns it. */
	public static Client register(String phone, String name, double latitude, double longitude) throws Exception {
		Client c = new Client();
		c.user = post("client/user/register", new JSONObject().put("username", name).put("password", "123456")
				.put("phone", phone).put("validation", "000000").put("latitude", String.valueOf(latitude))
				.put("longitude", String.valueOf(longitude)).put("location", "北京"));
		return c;
	}

	public static JSONObject post(String path, JSONObject body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://app.example/assistant/" + path).openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
	}

	/** This user asks b to be friends and b agrees, through the server's requests as the apps send them. */
	public void befriend(Client b) throws Exception {
		post("client/adddelfriend", new JSONObject().put("userid", user.getInt("userid"))
				.put("phone", b.user.getString("phone")).put("opt", 1));
		server.Store store = TestServer.get().store();
		int objectid;
		synchronized (store) {
			objectid = store.pending(user.getInt("userid"), b.user.getInt("userid")).objectid;
		}
		post("client/dealvalidation", new JSONObject().put("objectid", objectid).put("opt", 1));
	}

	public String jid() throws Exception {
		return user.getString("jid") + "@im.example";
	}

	/** Logs in to the chat server (TLS) and keeps the chat messages it receives. */
	public Client chat() throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration("im.example", 5222);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		config.setSelfSignedCertificateEnabled(true);
		chat = new XMPPConnection(config);
		chat.connect();
		long end = System.currentTimeMillis() + SmackConfiguration.getPacketReplyTimeout();
		while (!chat.getSASLAuthentication().hasNonAnonymousAuthentication() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		chat.addPacketListener(new PacketListener() {
			public void processPacket(Packet packet) {
				received.add((Message) packet);
			}
		}, new MessageTypeFilter(Message.Type.chat));
		chat.login(user.getString("jid"), user.getString("password"), "test");
		return this;
	}

	/** Sends a chat message with the app's message properties. */
	public void send(String to, String body, String... properties) throws Exception {
		Message m = new Message(to, Message.Type.chat);
		m.setBody(body);
		for (int i = 0; i < properties.length; i += 2) {
			m.setProperty(properties[i], properties[i + 1]);
		}
		chat.sendPacket(m);
	}

	/**
	 * The next chat message that the client receives, or null after the seconds; the app's host runs
	 * while it waits, as what the app sends may wait on its looper and the services it starts.
	 */
	public Message next(Host host, long seconds) {
		long end = System.currentTimeMillis() + seconds * 1000;
		Message m;
		while ((m = received.poll()) == null && System.currentTimeMillis() < end) {
			host.run(100);
		}
		return m;
	}

	/** The next chat message of this type that the client receives (others are passed over), or null. */
	public Message next(Host host, String messagetype) {
		for (Message m; (m = next(host, 10)) != null;) {
			if (messagetype.equals(m.getProperty("messagetype"))) {
				return m;
			}
		}
		return null;
	}

	public void close() {
		if (chat != null) {
			chat.disconnect();
		}
	}
}
