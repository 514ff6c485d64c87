/*
 * The app's own server, replaced (a stand-in): its in-memory store. Users, friendships with each side's
 * stealth setting and news flag, friend requests, uploaded phone books, footprints, landmarks, the SMS
 * codes it sent and the SMS texts its gateway received, the latest app version, and the files it serves
 * under /assistant/ (avatars, footprint photos, the APK). Tests read and set it through AppServer.store();
 * lock it (synchronized (store)) while the server runs.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Store {

	public static class User {
		public int userid;
		public String phone, username, password, jid;
		public String imgsmallurl = "", imgmaxurl = "";
		public String latitude = "", longitude = "", place = "";
		public String token = "";
		public long appchannelid, appuserid;
		/** the last phone book the user uploaded: {name, phone} */
		public List<String[]> contacts = new ArrayList<String[]>();
	}

	/** One side of a friendship: links.get(a).get(b) is what a set towards b and what a has to see of b. */
	public static class Link {
		/** 1 visible to the friend, 2 hidden from the friend */
		public int stealth = 1;
		/** the position the friend sees while hidden */
		public String latitude = "", longitude = "", place = "";
		/** 1: the friend has a new footprint that this side has not read */
		public int needshow;
	}

	public static class Request {
		public int objectid, from, to;
		/** 0 pending, 1 agreed, 2 refused */
		public int status;
	}

	public static class Foot {
		public int dataid, userid;
		public String content, adddate, place, latitude, longitude;
		/** {small, large} relative paths */
		public List<String[]> imgs = new ArrayList<String[]>();
	}

	public static class Landmark {
		public int landmarkid, userid;
		public String landmark, latitude, longitude, place;
	}

	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<Integer, Map<Integer, Link>> links = new HashMap<Integer, Map<Integer, Link>>();
	public final List<Request> requests = new ArrayList<Request>();
	public final List<Foot> foots = new ArrayList<Foot>();
	public final List<Landmark> landmarks = new ArrayList<Landmark>();
	/** phone -> the code the server sent by SMS (E2) */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** phone -> the text of the last SMS the gateway received from it (one-key registration) */
	public final Map<String, String> smsIn = new HashMap<String, String>();
	/** path under /assistant/ (starting with /) -> bytes */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** {userid, text} sent through the feedback page */
	public final List<String[]> suggestions = new ArrayList<String[]>();
	/** rows of client/activities: activityid, activityname, status, picurl, startdate, enddate */
	public final List<JSONObject> activities = new ArrayList<JSONObject>();
	/** rows of client/applist: appname, remark, imgurl, andurl */
	public final List<JSONObject> apps = new ArrayList<JSONObject>();
	public String startimg = "";
	/** the latest version, its download path under /assistant/, and whether updating is forced */
	public String version, versionPath;
	public boolean forced;
	private int seq = 100;

	synchronized int next() {
		return seq++;
	}

	public synchronized User user(int userid) {
		return users.get(userid);
	}

	public synchronized User byPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** The code that client/user/validate sent to this phone, or null. */
	public synchronized String smsCode(String phone) {
		return codes.get(phone);
	}

	/** An SMS reaches the server's gateway number from this phone. */
	public synchronized void smsFrom(String phone, String text) {
		smsIn.put(phone, text);
	}

	/** The version client/findclientversion offers, with its APK served at /assistant/download/<file name>. */
	public synchronized void setLatestVersion(String version, File apk, boolean forced) throws IOException {
		this.version = version;
		this.forced = forced;
		versionPath = "/download/" + apk.getName();
		files.put(versionPath, Files.readAllBytes(apk.toPath()));
	}

	synchronized Link link(int a, int b) {
		Map<Integer, Link> m = links.get(a);
		return m == null ? null : m.get(b);
	}

	public synchronized boolean friends(int a, int b) {
		return link(a, b) != null;
	}

	public synchronized List<User> friendsOf(int userid) {
		List<User> list = new ArrayList<User>();
		Map<Integer, Link> m = links.get(userid);
		if (m != null) {
			for (int id : m.keySet()) {
				list.add(users.get(id));
			}
		}
		return list;
	}

	synchronized void befriend(int a, int b) {
		put(a, b);
		put(b, a);
	}

	private void put(int a, int b) {
		Map<Integer, Link> m = links.get(a);
		if (m == null) {
			links.put(a, m = new LinkedHashMap<Integer, Link>());
		}
		if (!m.containsKey(b)) {
			m.put(b, new Link());
		}
	}

	synchronized void unfriend(int a, int b) {
		if (links.containsKey(a)) {
			links.get(a).remove(b);
		}
		if (links.containsKey(b)) {
			links.get(b).remove(a);
		}
	}

	public synchronized Request pending(int from, int to) {
		for (Request r : requests) {
			if (r.from == from && r.to == to && r.status == 0) {
				return r;
			}
		}
		return null;
	}

	/** Great-circle distance in metres, 0 where a point is unknown. */
	static long metres(String lat1, String lon1, String lat2, String lon2) {
		try {
			double a = Math.toRadians(Double.parseDouble(lat1)), b = Math.toRadians(Double.parseDouble(lat2));
			double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
			double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(dl / 2), 2);
			return Math.round(2 * 6378137 * Math.asin(Math.min(1, Math.sqrt(h))));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
