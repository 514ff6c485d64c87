/*
 * Builds JSON request bodies for the app's server calls and hands each one to an HttpTaskImpl that
 * carries out the request. Every method follows the same sequence: construct a task from the
 * caller's url, request id and context plus one or two boolean flags, attach the HttpListener, set
 * the body with setRequestText or postData, then call send. The id and flags are passed through
 * unchanged to the task. Two methods pack bitmap bytes together with the JSON text through
 * Bitmap2ByteArr.writePicture. Some methods read the user id or phone from GlobalVariable instead
 * of taking them as arguments.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alvovel.smalltool.bean.MyLocationInfo;
import com.torvenia.net.HttpListener;
import com.torvenia.net.impl.HttpTaskImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Has no fields, and every method is static and builds its own HttpTaskImpl, so no two calls share
 * a task.
 */
public class SendRequest {
	/**
	 * Each string goes into the body as given, and JSONObject.put removes the key when the value
	 * is null, so a null argument here and in the other JSONObject-based methods leaves that key
	 * out of the request.
	 */
	public static void requestFriendAuth(Context context, String url, int id,
			HttpListener listener, String objectid, String opt, String userid,
			String buserid, boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		postjson.put("objectid", objectid);
		postjson.put("opt", opt);
		postjson.put("userid", userid);
		postjson.put("buserid", buserid);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	/**
	 * 向服务器发送注册
	 * 
	 * @param context
	 * @param url
	 * @param id
	 * @param listener
	 * @param username
	 * @param password
	 * @param phone
	 * @param validation
	 * @param lat
	 * @param lon
	 * @param accuracy
	 * @throws JSONException
	 */
	public static void requestRegist(Context context, String url, int id,
			HttpListener listener, String username, String password,
			String phone, String validation, String lat, String lon,
			String accuracy, boolean isProgressBar) throws JSONException {
		// The accuracy argument is stored under the key location, and lat and lon go under
		// latitude and longitude, so the server sees only these key names.
		JSONObject postjson = new JSONObject();
		postjson.put("username", username);
		postjson.put("password", password);
		postjson.put("phone", phone);
		postjson.put("validation", validation);
		postjson.put("latitude", lat);
		postjson.put("longitude", lon);
		postjson.put("location", accuracy);
		Log.e("tag", "===================注册接口二=============================");
		Log.e("tag", "============validation====================");
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		impl.setListener(listener);
		impl.setRequestText(postjson.toString());
		impl.send();
	}

	/**
	 * 联合登陆
	 * 
	 * @param context
	 * @param url
	 * @param id
	 * @param listener
	 * @param loginname
	 * @param password
	 * @param logintype
	 * @param latitude
	 * @param longitude
	 * @param location
	 * @param appchannelid
	 * @param appuserid
	 * @throws JSONException
	 */
	public static void requestLogin(Context context, String url, int id,
			HttpListener listener, String loginname, String password,
			int logintype, String latitude, String longitude, String location,
			long appchannelid, long appuserid, boolean isProgressBar,
			boolean isLoging) throws JSONException {
		// The keys logintype, appchannelid and appuserid are written as JSON numbers and the other
		// keys as strings. isLoging becomes the constructor's second flag and never enters the
		// body.
		JSONObject postjson = new JSONObject();
		postjson.put("loginname", loginname);
		postjson.put("password", password);
		postjson.put("logintype", logintype);
		postjson.put("latitude", latitude);
		postjson.put("longitude", longitude);
		postjson.put("location", location);
		postjson.put("appchannelid", appchannelid);
		postjson.put("appuserid", appuserid);
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, isLoging);
		impl.setListener(listener);
		impl.setRequestText(postjson.toString());
		impl.send();
	}

	/**
	 * 获得验证码以及更新座标
	 * 
	 * @param context
	 * @param url
	 * @param id
	 * @param listener
	 * @param username
	 * @param password
	 * @param uniquecode
	 * @param latitude
	 * @param longitude
	 * @throws JSONException
	 */
	public static void requestLoginCode(Context context, String url, int id,
			HttpListener listener, String username, String password,
			String uniquecode, String latitude, String longitude,
			boolean isProgressBar) throws JSONException {
		// Unlike requestLogin, the second constructor flag is fixed to false here rather than
		// taken from the caller.
		JSONObject postjson = new JSONObject();
		postjson.put("username", username);
		postjson.put("password", password);
		postjson.put("uniquecode", uniquecode);
		postjson.put("latitude", latitude);
		postjson.put("longitude", longitude);
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, false);
		impl.setListener(listener);
		impl.setRequestText(postjson.toString());
		impl.send();
	}

	/**
	 * 发验证码 ,以及获得手机的唯一验证码
	 */
	public static void requestAuthPhone(Context context, String url, int id,
			HttpListener listener, String phone, String uniquecode,
			boolean isProgressBar) throws JSONException {
		// Only the phone and uniquecode keys are posted, with no location fields.
		JSONObject postjson = new JSONObject();
		postjson.put("phone", phone);
		postjson.put("uniquecode", uniquecode);
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		impl.setListener(listener);
		impl.setRequestText(postjson.toString());
		impl.send();
		Log.e("tag", "===================注册接口一=============================");
	}

	public static void requestUploadingUserNmae(Context context, String url,
			int id, HttpListener listener, int opt, int userid,
			String nickname, boolean isProgressBar) {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		impl.setListener(listener);
		String putString = "";
		try {
			// JSONStringer writes keys in the order they are called, so opt 1, userid 42 and
			// nickname "Kai" give {"opt":1,"userid":42,"nickname":"Kai"}. If building fails, the
			// stack trace is printed and putString stays empty, so an empty body is sent.
			putString = new JSONStringer().object().key("opt").value(opt)
					.key("userid").value(userid).key("nickname")
					// Bundling the information to be sent to the
					// REST server.
					.value(nickname).endObject().toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		impl.setRequestText(putString);
		impl.setListener(listener);
		// Send the request.
		impl.send();
	}

	/**
	 * Builds the same opt, userid and nickname JSON as requestUploadingUserNmae. It hands that
	 * JSON to postData together with one image instead of using setRequestText.
	 */
	public static void requestUploadingHeadImage(Context context, String url,
			int id, HttpListener listener, Bitmap heandBitmap, int opt,
			int userid, String nickname, boolean isProgressBar) {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		impl.setListener(listener);
		// All args in this list are the keys for the values
		// that will be bundled to send to REST.
		String putString = "";
		try {
			putString = new JSONStringer().object().key("opt").value(opt)
					.key("userid").value(userid).key("nickname")
					// Bundling the information to be sent to the
					// REST server.
					.value(nickname).endObject().toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// ImageUtils converts the bitmap to bytes, so the list always holds exactly one entry.
		// writePicture gets false as its last argument here, whereas requestAddSignup passes true.
		List<byte[]> photbytes = new ArrayList<byte[]>();
		photbytes.add(ImageUtils.BitmapToByteArray(heandBitmap));
		impl.postData(Bitmap2ByteArr.writePicture(putString, photbytes, false));

		impl.setListener(listener);
		// Send the request.
		impl.send();
	}

	/**
	 * 从服务器获取startimg信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param url
	 *            访问地址
	 * @param id
	 *            访问url 所带的id
	 * @param listener
	 *            http监听
	 */
	public static void requestStartimg(Context context, String url, int id,
			HttpListener listener, boolean isGet, boolean isOnly) {
		// The caller's isGet and isOnly fill the same two constructor slots that other methods
		// fill with isProgressBar and a second flag.
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context, isGet,
				isOnly);
		impl.setListener(listener);
		// An empty string is set as the body, so no JSON goes with this request.
		String jsonapn = "";
		impl.setRequestText(jsonapn);
		impl.send();
	}

	/**
	 * 从服务器获取陌生人信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param url
	 *            访问地址
	 * @param id
	 *            访问url 所带的id
	 * @param listener
	 *            http监听
	 * @param currpage
	 *            当前页数
	 * @param userid
	 *            用户id
	 * @throws JSONException
	 */
	public static void requestStrangeUsers(Context context, String url, int id,
			HttpListener listener, int currpage, int userid, double geoLng,
			double geoLat, boolean isProgressBar) throws JSONException {
		// The coordinates are doubles here, so they appear as JSON numbers, and JSONObject.put
		// throws JSONException for NaN or infinite values. geoLng comes before geoLat in the
		// signature, and each is mapped to its own key.
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, false);
		impl.setListener(listener);
		JSONObject postjson = new JSONObject();
		postjson.put("currentpage", currpage);
		postjson.put("userid", userid);
		postjson.put("latitude", geoLat);
		postjson.put("longitude", geoLng);

		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestUpdatetoken(Context context, String url, int id,
			HttpListener listener, int userid, String token, String jid,
			long appchannelid, long appuserid, boolean isProgressBar) {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, false);
		impl.setListener(listener);
		String putString = "";
		try {
			// If the JSONStringer chain throws, the stack trace is printed and the empty putString
			// is still sent.
			putString = new JSONStringer().object().key("userid").value(userid)
					.key("token").value(token).key("jid").value(jid)
					.key("appchannelid").value(appchannelid).key("appuserid")
					.value(appuserid).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		impl.setRequestText(putString);
		impl.setListener(listener);
		impl.send();
	}

	public static void requestLastsign(Context context, String url, int id,
			HttpListener listener, long friendid, int needddate, long userid,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, true);
		impl.setListener(listener);
		JSONObject postjson = new JSONObject();
		postjson.put("friendid", friendid);
		// The parameter needddate is sent under the key needupdate.
		postjson.put("needupdate", needddate);
		postjson.put("userid", userid);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestVersitionUpdate(Context context, String url,
			int id, HttpListener listener, String cv, boolean isProgressBar)
			throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		postjson.put("cv", cv);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestActivities(Context context, String url, int id,
			HttpListener listener, boolean isProgressBar) {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, true);
		impl.setListener(listener);
		// An empty JSONObject serializes to {}, so the body is a bare empty object rather than the
		// empty string that requestStartimg sends.
		JSONObject postjson = new JSONObject();
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestFootprint(Context context, String url, int id,
			HttpListener listener, long userid, int currpage, int lastid,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, true);
		impl.setListener(listener);
		JSONObject postjson = new JSONObject();
		postjson.put("userid", userid);
		postjson.put("currentpage", currpage);
		// The integers currpage and lastid are both sent. userid is a long here, while other
		// methods take it as an int or a String.
		postjson.put("lastid", lastid);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestCheckphone(Context context, String url, int id,
			HttpListener listener, String phone, boolean isProgressBar)
			throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, true);
		impl.setListener(listener);
		JSONObject postjson = new JSONObject();
		postjson.put("phone", phone);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestSavelandmark(Context context, String url, int id,
			HttpListener listener, MyLocationInfo myLocationInfo,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		// Latitude and longitude come from MyLocationInfo's E16 getters. The userid comes from
		// GlobalVariable for this context rather than from the caller.
		postjson.put("landmark", myLocationInfo.getName());
		postjson.put("latitude", myLocationInfo.getLatitudeE16());
		postjson.put("longitude", myLocationInfo.getLontitudeE16());
		postjson.put("place", myLocationInfo.getAddr());
		postjson.put("userid", GlobalVariable.getUserId(context));
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestDeletelandmark(Context context, String url,
			int id, HttpListener listener, String landmarkid,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		// landmarkid must be decimal integer text. Integer.parseInt throws NumberFormatException
		// for null, empty or non-numeric input such as "12a", and the method then exits without
		// calling send.
		postjson.put("landmarkid", Integer.parseInt(landmarkid));
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestQuerylandmark(Context context, String url,
			int id, HttpListener listener, boolean isProgressBar)
			throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		// The only field is the current user's id, read from GlobalVariable.
		postjson.put("userid", GlobalVariable.getUserId(context));
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	/**
	 * Both coordinates arrive as strings and are sent as JSON strings, unlike requestStrangeUsers,
	 * which sends numbers. The parameter logitude is stored under the key longitude.
	 */
	public static void requestNearUsersResponse(Context context, String url,
			int id, HttpListener listener, int currentPage, int userid,
			String logitude, String latitude, boolean isProgressBar)
			throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		postjson.put("currentpage", currentPage);
		postjson.put("userid", userid);
		postjson.put("latitude", latitude);
		postjson.put("longitude", logitude);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	/*
	 * 搜索好友
	 */
	public static void requestSearchFriend(Context context, String url, int id,
			HttpListener listener, String userid, String searchContent,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		// All args in this list are the keys for the values
		// that will be bundled to send to REST.
		String putString = new JSONStringer().object().key("userid")
				.value(userid).key("username")
				// Bundling the information to be sent to the
				// REST server.
				.value(searchContent).endObject().toString();
		impl.setRequestText(putString);
		impl.setListener(listener);
		impl.send();
	}

	public static void requestWaitForResponse(Context context, String url,
			int id, HttpListener listener, String userid,
			ArrayList<String> name, ArrayList<String> phone,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		// Name and phone are paired by index, so phone needs at least as many entries as name or
		// phone.get throws IndexOutOfBoundsException; extra phones are ignored. For example, names
		// [A, B] with phones [1, 2] give addrjson
		// [{"name":"A","phone":"1"},{"name":"B","phone":"2"}], and an empty name list gives [].
		for (int i = 0; i < name.size(); i++) {
			JSONObject json = new JSONObject();
			json.put("name", name.get(i));
			json.put("phone", phone.get(i));
			jsonarray.put(json);
		}
		postjson.put("userid", userid);
		postjson.put("addrjson", jsonarray);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestSaveuseraddrlist(Context context, String url,
			int id, HttpListener listener, List<String> name,
			List<String> phone, boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		// Uses the same index pairing as requestWaitForResponse, so phone must be at least as long
		// as name.
		for (int i = 0; i < name.size(); i++) {
			JSONObject json = new JSONObject();
			json.put("name", name.get(i));
			json.put("phone", phone.get(i));
			jsonarray.put(json);
		}
		// Both userid and the account phone are read from GlobalVariable. The per-contact phones
		// go separately inside addrjson.
		postjson.put("userid", GlobalVariable.getUserId(context));
		postjson.put("phone", GlobalVariable.getPhone(context));
		postjson.put("addrjson", jsonarray);

		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestAddFriend(Context context, String url, int id,
			HttpListener listener, String userid, String objectid,
			String phone, int opt, boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		// Nulls are turned into empty strings first, so the checks below treat null and "" alike,
		// and an empty objectid or phone is left out of the body. For example, objectid null with
		// phone "138" sends only userid, phone and opt.
		if (objectid == null) {
			objectid = "";
		}
		if (phone == null) {
			phone = "";
		}
		JSONObject postjson = new JSONObject();
		postjson.put("userid", userid);
		if (!"".equals(objectid)) {
			postjson.put("objectid", objectid);
		}
		if (!"".equals(phone)) {
			postjson.put("phone", phone);
		}
		postjson.put("opt", opt);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestAddrlist(Context context, String url, int id,
			HttpListener listener, List<String> name, List<String> phone,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		JSONObject postjson = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		// Pairs entries by index in the same way as requestWaitForResponse. The userid comes from
		// GlobalVariable.
		for (int i = 0; i < name.size(); i++) {
			JSONObject json = new JSONObject();
			json.put("name", name.get(i));
			json.put("phone", phone.get(i));
			jsonarray.put(json);
		}
		postjson.put("userid", GlobalVariable.getUserId(context));
		postjson.put("addrjson", jsonarray);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	/**
	 * 用户记录签到信息
	 * 
	 * @param context
	 * @param url
	 * @param id
	 * @param listener
	 * @param list_mutable
	 * @param userid
	 * @param place
	 * @param latitude
	 * @param longitude
	 * @param content
	 * @param isProgressBar
	 */
	public static void requestAddSignup(Context context, String url, int id,
			HttpListener listener, List<Bitmap> list_mutable, long userid,
			String place, String latitude, String longitude, String content,
			boolean isProgressBar) {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		impl.setListener(listener);
		String putString = "";
		try {
			// The same JSONStringer is kept in jj and object, so jj.toString() returns the
			// finished object. userid is written as a number and the other fields as strings. If
			// any step throws, putString stays empty.
			JSONStringer jj = new JSONStringer();
			JSONStringer object = jj.object();
			object.key("userid").value(userid);
			object.key("place").value(place);
			object.key("latitude").value(latitude);
			object.key("longitude").value(longitude);
			object.key("content").value(content);
			object.endObject();
			putString = jj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		List<byte[]> photbytes = new ArrayList<byte[]>();
		// A null bitmap list means no images, so photbytes stays empty and only the JSON text is
		// packed. Each bitmap that is present adds one byte array, in list order.
		if (list_mutable != null) {
			for (int i = 0; i < list_mutable.size(); i++) {
				Bitmap bitmap = list_mutable.get(i);
				photbytes.add(ImageUtils.BitmapToByteArray(bitmap));
			}
		}
		impl.postData(Bitmap2ByteArr
				.writePicture(putString, photbytes, true));
		impl.setListener(listener);
		impl.send();
	}

	/**
	 * 修改好友关联的签到id
	 * 
	 * @param context
	 * @param url
	 * @param id
	 * @param listener
	 * @param userid
	 * @param buserid
	 * @param latitude
	 * @param longitude
	 * @param opt
	 * @param place
	 * @param isProgressBar
	 */
	public static void requestSetstealth(Context context, String url, int id,
			HttpListener listener, String userid, String buserid,
			String latitude, String longitude, int opt, String place,
			boolean isProgressBar) throws JSONException {
		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar, true);
		impl.setListener(listener);
		JSONObject postjson = new JSONObject();
		// userid and buserid are strings here, while opt goes in as a number.
		postjson.put("userid", userid);
		postjson.put("buserid", buserid);
		postjson.put("longitude", longitude);
		postjson.put("latitude", latitude);
		postjson.put("place", place);
		postjson.put("opt", opt);
		impl.setRequestText(postjson.toString());
		impl.setListener(listener);
		impl.send();
	}

	public static void requestLeftData(Context context, String url, int id,
			HttpListener listener, String userid, String latitude,
			String longitude, boolean isProgressBar) throws JSONException {

		HttpTaskImpl impl = new HttpTaskImpl(url, null, id, context,
				isProgressBar);
		// All args in this list are the keys for the values
		// that will be bundled to send to REST.

		String putString = new JSONStringer().object().key("userid")
				.value(userid).key("latitude")
				// Bundling the information to be sent to the
				// REST server.
				.value(latitude).key("longitude").value(longitude).endObject()
				.toString();
		impl.setRequestText(putString);
		impl.setListener(listener);
		impl.send();
	}

	public static void isServiceSms(Context context) throws JSONException {
		// Uses a fixed path and id instead of caller arguments, sets no body and reports to a new
		// DefaultHttpListener. The println only echoes that fixed id.
		HttpTaskImpl impl = new HttpTaskImpl("client/init", null, 27, context,
				false);
		impl.setListener(new DefaultHttpListener());
		impl.send();
		System.out.println("AAA :" + 27);
	}

}
