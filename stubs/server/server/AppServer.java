/*
 * The app's own server, replaced (a stand-in). HTTP under /assistant/: the client/* requests that the app's
 * SendRequest helpers send (a JSON body, or for updateuserinfo and addsign the JSON and photos packed as
 * Bitmap2ByteArr.writePicture packs them), the client/tosuggest and client/toabout pages, and the files it stores
 * (avatars, footprint photos, the APK). In the same process the chat server (ChatServer). Replies are JSON
 * objects; a failure the normal reply can't express is {"error":..., "msg":...}.
 * Run: java server.AppServer [httpPort [xmppPort]] (80 and 5222 by default). Tests: start(httpPort, xmppPort),
 * store(), stop().
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import server.Store.Foot;
import server.Store.Landmark;
import server.Store.Link;
import server.Store.Request;
import server.Store.User;

public class AppServer implements HttpHandler {
	static final String PREFIX = "/assistant/";
	/** where the app fetches what the server stores: this base + a relative path */
	static final String BASE = "http://app.example/assistant";
	static final String DOWNLOAD_PAGE = "http://www.app-download.example/getapk.html";
	/** the online-help account that SuggestionActivity chats with */
	public static final String ASSISTANT_JID = "00000000-0000-0000-0000-000000000001";
	public static final String ASSISTANT_PASSWORD = "assistant";
	static final int PAGE = 10, NEAR_PAGE = 20, NEAR_METRES = 10000;

	private final Store store = new Store();
	/** the client/* calls received, in order */
	public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<String>());
	private final ChatServer chat = new ChatServer();
	private final Random random = new Random();
	private HttpServer http;
	private ExecutorService executor;

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		int xmppPort = args.length > 1 ? Integer.parseInt(args[1]) : 5222;
		new AppServer().start(httpPort, xmppPort);
		System.out.println("server: http " + httpPort + PREFIX + ", xmpp " + ChatServer.DOMAIN + ":" + xmppPort);
	}

	public void start() throws Exception {
		start(80, 5222);
	}

	public void start(int httpPort, int xmppPort) throws Exception {
		chat.start(xmppPort, this::presenceChanged);
		chat.addAccount(ASSISTANT_JID, ASSISTANT_PASSWORD);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		http.createContext(PREFIX, this);
		http.setExecutor(executor = Executors.newCachedThreadPool());
		http.start();
	}

	public void stop() throws Exception {
		http.stop(0);
		executor.shutdownNow();
		chat.stop();
	}

	public Store store() {
		return store;
	}

	/** Whether the chat server has jid@im.example online. */
	public boolean isOnline(String jid) {
		return chat.isOnline(jid);
	}

	public void handle(HttpExchange ex) throws IOException {
		// the app joins "/resources/..." to ".../assistant/", which gives a double slash
		String path = ex.getRequestURI().getPath().substring(PREFIX.length()).replaceFirst("^/+", "");
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = "application/json;charset=UTF-8";
		byte[] out;
		if (path.equals("client/tosuggest")) {
			type = "text/html;charset=UTF-8";
			out = suggest(ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("client/toabout")) {
			type = "text/html;charset=UTF-8";
			out = ABOUT.getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("client/")) {
			calls.add(path);
			out = answer(path.substring("client/".length()), body).toString().getBytes(StandardCharsets.UTF_8);
		} else {
			synchronized (store) {
				out = store.files.get("/" + path);
			}
			type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		}
		ex.close();
	}

	JSONObject answer(String name, byte[] body) {
		try {
			JSONObject in;
			List<byte[]> pictures = new ArrayList<byte[]>();
			if (name.equals("updateuserinfo") || name.equals("addsign")) {
				DataInputStream data = new DataInputStream(new ByteArrayInputStream(body));
				in = new JSONObject(new String(bytes(data), StandardCharsets.UTF_8));
				for (int n = data.readInt(); n > 0; n--) {
					pictures.add(bytes(data));
				}
			} else {
				in = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
			}
			synchronized (store) {
				return reply(name, in, pictures);
			}
		} catch (Fail e) {
			return error(e.getMessage());
		} catch (JSONException | IOException e) {
			return error("请求格式错误");
		}
	}

	private JSONObject reply(String name, JSONObject in, List<byte[]> pictures) throws JSONException {
		JSONObject out = new JSONObject().put("state", 0).put("msg", "");
		switch (name) {
		case "init":
			return out;
		case "user/validate": {
			String code = String.format("%06d", random.nextInt(1000000));
			store.codes.put(phone(str(in, "phone")), code);
			return out.put("msg", "验证码已发送");
		}
		case "user/register": {
			String phone = phone(str(in, "phone")), code = str(in, "validation");
			if (!code.equals("000000") && !code.equals(store.codes.get(phone))) {
				throw new Fail("验证码错误");
			}
			store.codes.remove(phone);
			User u = store.byPhone(phone);
			if (u != null) {
				return profile(u, out).put("use", 0).put("msg", "该手机号码已经注册");
			}
			u = register(phone, str(in, "username"), str(in, "password"), str(in, "latitude"), str(in, "longitude"),
					str(in, "location"));
			return profile(u, out).put("use", 1).put("msg", "注册成功");
		}
		case "user/onekeyreg": {
			// the phone has texted "<uniquecode>_..." to the gateway; until then msg stays empty
			String phone = null;
			for (Map.Entry<String, String> e : store.smsIn.entrySet()) {
				if (e.getValue().startsWith(str(in, "uniquecode") + "_")) {
					phone = e.getKey();
				}
			}
			if (phone == null) {
				return out.put("use", 1);
			}
			store.smsIn.remove(phone);
			User u = store.byPhone(phone);
			if (u == null) {
				u = register(phone, str(in, "username"), str(in, "password"), str(in, "latitude"),
						str(in, "longitude"), "");
			}
			return profile(u, out).put("use", 0).put("msg", "验证成功");
		}
		case "user/login": {
			User u = store.byPhone(phone(str(in, "loginname")));
			if (u == null) {
				return out.put("use", 1).put("msg", "该手机号未注册");
			}
			String password = str(in, "password");
			boolean byCode = num(in, "logintype") == 2;
			if (byCode ? !password.equals("000000") && !password.equals(store.codes.get(u.phone))
					: !password.equals(u.password)) {
				return out.put("use", 1).put("msg", byCode ? "验证码错误" : "密码错误");
			}
			if (byCode) {
				store.codes.remove(u.phone);
			}
			u.appchannelid = lng(in, "appchannelid");
			u.appuserid = lng(in, "appuserid");
			String lat = str(in, "latitude"), lon = str(in, "longitude");
			boolean moved = !lat.isEmpty() && !lon.isEmpty() && !(lat.equals(u.latitude) && lon.equals(u.longitude));
			if (moved) {
				u.latitude = lat;
				u.longitude = lon;
			}
			if (!str(in, "location").isEmpty()) {
				u.place = str(in, "location");
			}
			if (moved) {
				for (User f : store.friendsOf(u.userid)) {
					if (chat.isOnline(f.jid) && store.link(u.userid, f.userid).stealth != 2) {
						chat.send(f.jid, "sysmsg", friend(f, u, f.latitude, f.longitude).toString());
					}
				}
			}
			return profile(u, out).put("use", 0).put("msg", "登录成功").put("needshow", news(u));
		}
		case "leftdata": {
			User u = me(in, "userid");
			return out.put("data", friendList(u, or(str(in, "latitude"), u.latitude), or(str(in, "longitude"), u.longitude)))
					.put("needshow", news(u));
		}
		case "seachfriend": {
			User u = me(in, "userid");
			String text = str(in, "username");
			JSONArray data = new JSONArray();
			for (User x : store.users.values()) {
				if (x != u && !text.isEmpty() && (x.phone.equals(phone(text)) || x.username.contains(text))) {
					data.put(new JSONObject().put("id", x.userid).put("username", x.username).put("phone", x.phone)
							.put("imgsmallurl", x.imgsmallurl).put("addtype", addtype(u, x)));
				}
			}
			return out.put("data", data).put("msg", data.length() == 0 ? "搜索不到该用户" : "");
		}
		case "adddelfriend": {
			User u = me(in, "userid");
			User x = null;
			if (!str(in, "objectid").isEmpty()) {
				try {
					x = store.user(Integer.parseInt(str(in, "objectid").trim()));
				} catch (NumberFormatException e) {
					// a QR code that names no user
				}
			} else {
				x = store.byPhone(phone(str(in, "phone")));
			}
			if (num(in, "opt") == 2) {
				if (x == null) {
					throw new Fail("该用户不存在");
				}
				boolean were = store.friends(u.userid, x.userid);
				store.unfriend(u.userid, x.userid);
				return out.put("state", were ? 0 : 1).put("msg", were ? "删除成功" : "对方不是您的好友")
						.put("buserid", x.userid).put("opt", "2");
			}
			out.put("jid", x == null ? "" : x.jid).put("busername", x == null ? "" : x.jid);
			if (x == null) {
				return out.put("opt", "4").put("msg", "该用户不存在");
			} else if (x == u) {
				return out.put("opt", "4").put("msg", "不能添加自己为好友");
			} else if (store.friends(u.userid, x.userid)) {
				return out.put("opt", "4").put("msg", "对方已经是您的好友");
			} else if (store.pending(u.userid, x.userid) != null) {
				return out.put("opt", "3").put("msg", "已发送过好友请求，请等待对方验证");
			}
			Request r = new Request();
			r.objectid = store.next();
			r.from = u.userid;
			r.to = x.userid;
			store.requests.add(r);
			return out.put("opt", "5").put("msg", "好友请求已发送");
		}
		case "validationlist": {
			// requests to the caller (type 1), then registered contacts who are no friends yet (type 2)
			User u = me(in, "userid");
			u.contacts = contacts(in);
			JSONArray data = new JSONArray();
			for (Request r : store.requests) {
				if (r.to == u.userid && r.status == 0) {
					User x = store.user(r.from);
					data.put(new JSONObject().put("username", x.username).put("objectid", r.objectid)
							.put("userid", u.userid).put("buserid", x.userid).put("imgmaxurl", x.imgmaxurl)
							.put("imgsmallurl", x.imgsmallurl).put("type", 1));
				}
			}
			for (User x : registered(u)) {
				if (addtype(u, x) == 2 && store.pending(x.userid, u.userid) == null) {
					data.put(new JSONObject().put("username", x.username).put("objectid", 0).put("userid", x.userid)
							.put("buserid", x.userid).put("imgmaxurl", x.imgmaxurl)
							.put("imgsmallurl", x.imgsmallurl).put("type", 2));
				}
			}
			return out.put("data", data).put("needshow", news(u));
		}
		case "dealvalidation": {
			Request r = null;
			for (Request q : store.requests) {
				if (q.objectid == num(in, "objectid") && q.status == 0) {
					r = q;
				}
			}
			if (r == null) {
				throw new Fail("该请求不存在或已处理");
			}
			User u = store.user(r.to), x = store.user(r.from);
			String opt = num(in, "opt") == 1 ? "1" : "2";
			r.status = Integer.parseInt(opt);
			if (opt.equals("1")) {
				store.befriend(u.userid, x.userid);
				for (Request q : store.requests) {
					if (q.status == 0 && q.from == u.userid && q.to == x.userid) {
						q.status = 1;
					}
				}
				out = friend(u, x, u.latitude, u.longitude).put("state", 0).put("msg", "已同意");
			} else {
				out.put("jid", x.jid).put("userid", x.userid).put("username", x.username).put("msg", "已拒绝");
			}
			return out.put("opt", opt);
		}
		case "findclientversion":
			if (store.version == null || compare(store.version, str(in, "cv")) <= 0) {
				return out.put("versiontype", "2").put("msg", "当前已是最新版本");
			}
			return out.put("versiontype", store.forced ? "1" : "0").put("msg", "发现新版本V" + store.version)
					.put("url", BASE + store.versionPath);
		case "getaddrlist": {
			User u = me(in, "userid");
			u.contacts = contacts(in);
			JSONArray data = new JSONArray();
			for (String[] c : u.contacts) {
				User x = store.byPhone(c[1]);
				if (x != u) {
					data.put(new JSONObject().put("name", c[0]).put("phone", c[1])
							.put("isnear", x != null && chat.isOnline(x.jid) ? 1 : 0)
							.put("isuser", x == null ? 0 : new int[] { 3, 2, 1 }[addtype(u, x)]));
				}
			}
			return out.put("data", data);
		}
		case "saveuseraddrlist":
			me(in, "userid").contacts = contacts(in);
			return out.put("msg", "通讯录已保存");
		case "nearusers": {
			User u = me(in, "userid");
			final String lat = or(str(in, "latitude"), u.latitude), lon = or(str(in, "longitude"), u.longitude);
			List<User> near = new ArrayList<User>();
			for (User x : store.users.values()) {
				if (x != u && !x.latitude.isEmpty() && Store.metres(lat, lon, x.latitude, x.longitude) <= NEAR_METRES) {
					near.add(x);
				}
			}
			near.sort(Comparator.comparingLong(x -> Store.metres(lat, lon, x.latitude, x.longitude)));
			int page = Math.max(1, num(in, "currentpage"));
			JSONArray data = new JSONArray();
			for (int i = (page - 1) * NEAR_PAGE; i < Math.min(near.size(), page * NEAR_PAGE); i++) {
				User x = near.get(i);
				data.put(new JSONObject().put("userid", x.userid).put("username", x.username).put("phone", x.phone)
						.put("jid", x.jid).put("latitude", x.latitude).put("longitude", x.longitude)
						.put("place", x.place).put("julinew", Store.metres(lat, lon, x.latitude, x.longitude))
						.put("imgmaxurl", x.imgmaxurl).put("imgsmallurl", x.imgsmallurl).put("addtype", addtype(u, x)));
			}
			return out.put("data", data).put("currentpage", page).put("pagesize", NEAR_PAGE)
					.put("totalsize", near.size());
		}
		case "updateuserinfo": {
			User u = me(in, "userid");
			if (num(in, "opt") == 2) {
				if (pictures.isEmpty()) {
					throw new Fail("没有收到头像");
				}
				String[] paths = save("userface", u.userid, pictures.get(0));
				u.imgsmallurl = paths[0];
				u.imgmaxurl = paths[1];
				return out.put("msg", "头像修改成功").put("imgsmallurl", u.imgsmallurl).put("imgmaxurl", u.imgmaxurl);
			}
			u.username = str(in, "nickname");
			return out.put("msg", "昵称修改成功").put("username", u.username);
		}
		case "updatetoken": {
			User u = me(in, "userid");
			u.token = str(in, "token");
			u.appchannelid = lng(in, "appchannelid");
			u.appuserid = lng(in, "appuserid");
			return out;
		}
		case "stealth": {
			User u = me(in, "userid");
			Link l = store.link(u.userid, num(in, "buserid"));
			if (l == null) {
				return out.put("state", 1).put("msg", "对方不是您的好友");
			}
			l.stealth = num(in, "opt") == 2 ? 2 : 1;
			l.latitude = or(str(in, "latitude"), u.latitude);
			l.longitude = or(str(in, "longitude"), u.longitude);
			l.place = or(str(in, "place"), u.place);
			return out.put("msg", "设置成功");
		}
		case "getsignlastdata": {
			User u = me(in, "userid");
			int friendid = num(in, "friendid");
			JSONArray data = new JSONArray();
			for (Foot f : store.foots) {
				if (f.userid == friendid) {
					data = new JSONArray().put(foot(f));
				}
			}
			Link l = store.link(u.userid, friendid);
			if (l != null) {
				l.needshow = 0;
			}
			return out.put("data", data);
		}
		case "getsignlist": {
			// newest first; "load more" names the dataid of the last item shown
			int owner = me(in, "userid").userid, lastid = num(in, "lastid");
			List<Foot> all = new ArrayList<Foot>();
			for (int i = store.foots.size() - 1; i >= 0; i--) {
				if (store.foots.get(i).userid == owner) {
					all.add(store.foots.get(i));
				}
			}
			int from = 0;
			while (lastid > 0 && from < all.size() && all.get(from).dataid >= lastid) {
				from++;
			}
			int to = Math.min(all.size(), from + PAGE);
			JSONArray data = new JSONArray();
			for (Foot f : all.subList(from, to)) {
				data.put(foot(f));
			}
			return out.put("data", data).put("currentpage", to > from ? (to + PAGE - 1) / PAGE : Math.max(1, num(in, "currentpage")))
					.put("totalpage", (all.size() + PAGE - 1) / PAGE).put("pagesize", PAGE).put("totalsize", all.size());
		}
		case "addsign": {
			User u = me(in, "userid");
			Foot f = new Foot();
			f.dataid = store.next();
			f.userid = u.userid;
			f.content = str(in, "content");
			f.place = str(in, "place");
			f.latitude = str(in, "latitude");
			f.longitude = str(in, "longitude");
			f.adddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			for (byte[] picture : pictures) {
				f.imgs.add(save("sign", u.userid, picture));
			}
			store.foots.add(f);
			for (User x : store.friendsOf(u.userid)) {
				store.link(x.userid, u.userid).needshow = 1;
			}
			return out.put("msg", "签到成功").put("dataid", f.dataid);
		}
		case "savelandmark": {
			Landmark l = new Landmark();
			l.landmarkid = store.next();
			l.userid = me(in, "userid").userid;
			l.landmark = str(in, "landmark");
			l.latitude = str(in, "latitude");
			l.longitude = str(in, "longitude");
			l.place = str(in, "place");
			store.landmarks.add(l);
			return out.put("msg", "保存成功").put("landmarkid", l.landmarkid);
		}
		case "querylandmark": {
			int userid = me(in, "userid").userid;
			JSONArray data = new JSONArray();
			for (Landmark l : store.landmarks) {
				if (l.userid == userid) {
					data.put(new JSONObject().put("landmarkid", l.landmarkid).put("landmark", l.landmark)
							.put("latitude", l.latitude).put("longitude", l.longitude).put("place", l.place));
				}
			}
			return out.put("data", data);
		}
		case "deletelandmark":
			for (Landmark l : store.landmarks) {
				if (l.landmarkid == num(in, "landmarkid")) {
					store.landmarks.remove(l);
					return out.put("msg", "删除成功");
				}
			}
			return out.put("state", 1).put("msg", "该地标不存在");
		case "activities":
			return out.put("data", new JSONArray(store.activities));
		case "applist":
			return out.put("data", new JSONArray(store.apps));
		case "startimg":
			return out.put("imgurl", store.startimg);
		default:
			throw new Fail("没有这个接口: client/" + name);
		}
	}

	/** Tells the friends who are online that jid's presence changed: each gets its friend list again. */
	private void presenceChanged(String jid) {
		synchronized (store) {
			for (User u : store.users.values()) {
				if (u.jid.equals(jid)) {
					for (User f : store.friendsOf(u.userid)) {
						if (chat.isOnline(f.jid)) {
							try {
								chat.send(f.jid, "online", friendList(f, f.latitude, f.longitude).toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	private User register(String phone, String username, String password, String lat, String lon, String place) {
		User u = new User();
		u.userid = store.next();
		u.phone = phone;
		u.username = username;
		u.password = password;
		u.jid = UUID.randomUUID().toString();
		u.latitude = lat;
		u.longitude = lon;
		u.place = place;
		try {
			chat.addAccount(u.jid, password);
		} catch (Exception e) {
			throw new Fail("聊天帐号创建失败");
		}
		store.users.put(u.userid, u);
		return u;
	}

	private JSONObject profile(User u, JSONObject out) throws JSONException {
		return out.put("userid", u.userid).put("jid", u.jid).put("username", u.username).put("phone", u.phone)
				.put("password", u.password).put("imgmaxurl", u.imgmaxurl).put("imgsmallurl", u.imgsmallurl)
				.put("sharetext", u.username + "邀请你一起用手机查看好友位置，下载地址：" + DOWNLOAD_PAGE);
	}

	/** Friend f as viewer sees it, with the distance from (lat, lon). */
	private JSONObject friend(User viewer, User f, String lat, String lon) throws JSONException {
		Link mine = store.link(viewer.userid, f.userid), theirs = store.link(f.userid, viewer.userid);
		boolean hidden = theirs.stealth == 2;
		String la = hidden ? theirs.latitude : f.latitude, lo = hidden ? theirs.longitude : f.longitude;
		return new JSONObject().put("userid", f.userid).put("phone", f.phone).put("username", f.username)
				.put("jid", f.jid).put("place", hidden ? theirs.place : f.place).put("latitude", la).put("longitude", lo)
				.put("julinew", Store.metres(lat, lon, la, lo)).put("isnear", !hidden && chat.isOnline(f.jid) ? 1 : 0)
				.put("imgmaxurl", f.imgmaxurl).put("imgsmallurl", f.imgsmallurl).put("stealth", mine.stealth)
				.put("needshow", mine.needshow);
	}

	private JSONArray friendList(User u, String lat, String lon) throws JSONException {
		JSONArray data = new JSONArray();
		for (User f : store.friendsOf(u.userid)) {
			data.put(friend(u, f, lat, lon));
		}
		return data;
	}

	private JSONObject foot(Foot f) throws JSONException {
		JSONArray imgs = new JSONArray();
		for (String[] img : f.imgs) {
			imgs.put(new JSONObject().put("imgSmallUrl", img[0]).put("imgMaxUrl", img[1]));
		}
		return new JSONObject().put("dataid", f.dataid).put("content", f.content).put("adddate", f.adddate)
				.put("place", f.place).put("latitude", f.latitude).put("longitude", f.longitude).put("imgurllist", imgs);
	}

	/** 1 friends, 0 the caller's request is pending, 2 neither */
	private int addtype(User u, User x) {
		return store.friends(u.userid, x.userid) ? 1 : store.pending(u.userid, x.userid) != null ? 0 : 2;
	}

	/** 1 when friend requests wait for u */
	private int news(User u) {
		for (Request r : store.requests) {
			if (r.to == u.userid && r.status == 0) {
				return 1;
			}
		}
		return 0;
	}

	/** The users in u's phone book, once each. */
	private Set<User> registered(User u) {
		Set<User> set = new LinkedHashSet<User>();
		for (String[] c : u.contacts) {
			User x = store.byPhone(c[1]);
			if (x != null && x != u) {
				set.add(x);
			}
		}
		return set;
	}

	private List<String[]> contacts(JSONObject in) throws JSONException {
		List<String[]> list = new ArrayList<String[]>();
		JSONArray a = in.optJSONArray("addrjson");
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(new String[] { str(a.getJSONObject(i), "name"), phone(str(a.getJSONObject(i), "phone")) });
		}
		return list;
	}

	/** Stores a photo at a large and a small path under /resources/img/<kind>/; returns {small, large}. */
	private String[] save(String kind, int userid, byte[] picture) {
		String day = new SimpleDateFormat("yyyyMM/dd").format(new Date()), name = userid + "_" + store.next();
		String small = "/resources/img/" + kind + "/little/" + day + "/" + name + "_s.jpg";
		String large = "/resources/img/" + kind + "/large/" + day + "/" + name + ".jpg";
		store.files.put(small, picture);
		store.files.put(large, picture);
		return new String[] { small, large };
	}

	static final String ABOUT = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
			+ "<title>关于我们</title></head><body><p>找你呐：在地图上看到好友的位置，和好友聊天、签到、召集。</p></body></html>";

	private String suggest(String query, String form) {
		String userid = param(query, "userid").replaceAll("\\D", ""), content = param(form, "content");
		if (!content.isEmpty()) {
			synchronized (store) {
				store.suggestions.add(new String[] { userid, content });
			}
		}
		return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>意见反馈</title></head><body>" + (content.isEmpty()
						? "<form method=\"post\" action=\"tosuggest?userid=" + userid + "\"><p>请留下您的意见和建议：</p>"
								+ "<textarea name=\"content\" rows=\"8\" style=\"width:100%\"></textarea>"
								+ "<p><input type=\"submit\" value=\"提交\"></p></form>"
						: "<p>感谢您的反馈，我们会尽快处理！</p>")
				+ "</body></html>";
	}

	private User me(JSONObject in, String key) {
		User u = store.user(num(in, key));
		if (u == null) {
			throw new Fail("用户不存在");
		}
		return u;
	}

	private static JSONObject error(String msg) {
		try {
			return new JSONObject().put("error", 1).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The value as text, whether sent as a string or a number; "" when absent or null. */
	static String str(JSONObject in, String key) {
		Object v = in.opt(key);
		return v == null || v == JSONObject.NULL ? "" : v.toString();
	}

	static int num(JSONObject in, String key) {
		return (int) lng(in, key);
	}

	static long lng(JSONObject in, String key) {
		String s = str(in, key).trim();
		try {
			return s.isEmpty() ? 0 : s.matches("-?\\d+") ? Long.parseLong(s) : (long) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new Fail("参数错误: " + key);
		}
	}

	static String or(String s, String other) {
		return s.isEmpty() ? other : s;
	}

	/** A phone number as the store keeps it: digits only, without the country code 86. */
	static String phone(String s) {
		s = s.replaceAll("\\D", "");
		return s.length() > 11 && s.startsWith("86") ? s.substring(2) : s;
	}

	/** Compares dotted versions number by number. */
	static int compare(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return Long.compare(p, q);
			}
		}
		return 0;
	}

	private static String param(String s, String key) {
		for (String pair : (s == null ? "" : s).split("&")) {
			if (pair.startsWith(key + "=")) {
				return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static byte[] bytes(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return b;
	}

	/** A failure the normal reply can't express: answered as {"error":1, "msg":...}. */
	static class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}
}
