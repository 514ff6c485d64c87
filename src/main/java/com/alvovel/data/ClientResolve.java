/*
 * Turns JSON strings returned by a server into domain objects: friend conversations, foot signs,
 * apps and activities. Each parser reads the "data" array of the top-level object and copies named
 * fields into one fresh object per element. On a parse failure the exception is printed and the
 * method returns what it held at that point: null if the failure came before the result was
 * created, otherwise a partly filled result. Only the friend-list parser is an instance method; it
 * stores the given preferences in the sharedPrefs field and then reads the local user's ids from
 * them.
 */
package com.alvovel.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alvovel.db.domain.Activite;
import com.alvovel.db.domain.App;
import com.alvovel.db.domain.Conversation;
import com.alvovel.db.domain.FootSign;
import com.alvovel.xmpp.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientResolve {

	/**
	 * One log tag, built from the class, shared by every debug line in this class.
	 */
	private final static String LOGTAG = LogUtil.makeLogTag(ClientResolve.class);

	/**
	 * Replaced by resolveFriendList on each call, so the getter returns the preferences from the
	 * latest call, or null before any call.
	 */
	private SharedPreferences sharedPrefs;

	/**
	 * 两点距离，去掉 "km" 单位后的数值部分
	 */
	public static String length(String len) {
		// A value with "km" is cut at the first "k", so "3.5km" splits into "3.5" and "m" and
		// "3.5" is returned; any other string comes back unchanged.
		if (len.contains("km")) {
			String len_array[] = len.split("k");
			Log.d(LOGTAG, "len[0]:" + len_array[0] + "---len[1]:"
					+ len_array[1]);
			len = len_array[0];
		} else {
			Log.d(LOGTAG, "len:" + len);
		}

		return len;
	}

	/**
	 * 好友列表解析 从服务器返回的json字符串中解析出好友列表
	 */
	public List resolveFriendList(Context context,
			SharedPreferences preferences, String goodsStr) {
		// Must run first, because the reads of XMPP_UID and XMPP_USERNAME below go through
		// getSharedPrefs().
		setSharedPrefs(preferences);
		List conversationList = null;

		try {
			// The broad catch also covers the number parsing below, so any failure stops the loop
			// and keeps the conversations added so far.
			JSONArray result = new JSONObject(goodsStr).getJSONArray("data");

			conversationList = new ArrayList();

			// A missing key yields an empty string rather than null for both local ids.
			String luname = getSharedPrefs().getString("XMPP_UID", "");
			String lid = getSharedPrefs().getString("XMPP_USERNAME", "");
			for (int i = 0; i < result.length(); ++i) {

				JSONObject json = result.getJSONObject(i);
				Conversation conversation = new Conversation();
				conversation.setPhone(json.getString("phone"));
				conversation.setUsername(json.getString("username"));
				// The uid is filled from the "phone" key, the same value as the phone field.
				conversation.setUid(json.getString("phone"));
				conversation.setUserid(json.getString("userid"));
				conversation.setPlace(json.getString("place"));
				conversation.setLatitude(json.getString("latitude"));
				conversation.setLongitude(json.getString("longitude"));

				conversation.setChatno("");
				conversation.setMsgfrom(lid);
				conversation.setMsgto(json.getString("username"));
				// "julinew" is first stripped of its unit, e.g. "2.1km" becomes "2.1" and then
				// 2.1; a value the double parser rejects ends the loop.
				conversation.setJulinew(Double.parseDouble( length(json.getString("julinew")) ));
				conversation.setIsnear(json.getInt("isnear"));
				conversation.setLid(luname);
				conversation.setJid(json.getString("jid"));
				conversation.setImgmaxurl(json.getString("imgmaxurl"));
				conversation.setImgsmallurl(json.getString("imgsmallurl"));
				// "stealth" is read as text and converted, so non-numeric text throws and ends the
				// loop.
				conversation.setStealth( Integer.valueOf( json.getString("stealth") ) );
				conversation.setNeedshow( json.getInt("needshow") );
				conversationList.add(conversation);
				
				
				// One "redhot" broadcast is sent per entry whose needshow is 1, so three such
				// friends give three broadcasts.
				if( 1 == json.getInt("needshow") ){
					Intent mIntent = new Intent("redhot");
					context.sendBroadcast(mIntent);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 对好友集合排序
		if (conversationList != null) {
			// The order comes from Conversation's own compareTo; a list cut short by an error is
			// sorted too.
			Collections.sort(conversationList);
		}

		return conversationList;
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	/**
	 * 解析服务器端回传的json 封装成 脚印集合
	 */
	public static List resolveFootSign(String result) {
		// Stays null if the string is not valid JSON or has no "data" array.
		List footSigns = null;
		try {
			JSONArray array = new JSONObject(result).getJSONArray("data");
			footSigns = new ArrayList();
			for (int i = 0; i < array.length(); ++i) {
				JSONObject temp = array.getJSONObject(i);
				FootSign footSign = new FootSign();
				footSign.setContent(temp.getString("content"));
				footSign.setAdddate(temp.getString("adddate"));
				footSign.setPlace(temp.getString("place"));
				footSign.setLatitude(temp.getString("latitude"));
				footSign.setLongitude(temp.getString("longitude"));
				footSign.setDataid(temp.getInt("dataid"));
				// 小图url list
				JSONArray imgurllist = temp.getJSONArray("imgurllist");
				if (imgurllist != null && imgurllist.length() > 0) {
					// Small and large URLs are added in the same pass, so index j in both lists
					// refers to the same image.
					for (int j = 0; j < imgurllist.length(); ++j) {
						JSONObject img = imgurllist.getJSONObject(j);
						footSign
								.getImgurllist()
								.add(
										img
												.getString("imgSmallUrl"));
						// 大图url
						footSign
								.getImgMaxlist()
								.add(
										img
												.getString("imgMaxUrl"));
					}
				}
				footSigns.add(footSign);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return footSigns;
	}

	/**
	 * 解析服务器端回传的json 封装成 脚印
	 */
	public static FootSign resolveSignleFoot(String result) {
		FootSign footSign = null;
		try {
			JSONArray array = new JSONObject(result).getJSONArray("data");

			// Only the first element is read; an empty array throws, so null is returned.
			JSONObject temp = array.getJSONObject(0);
			// The object exists before its fields are read, so a failure on a later field returns
			// a partly filled foot sign.
			footSign = new FootSign();
			footSign.setContent(temp.getString("content"));
			footSign.setAdddate(temp.getString("adddate"));
			footSign.setPlace(temp.getString("place"));
			footSign.setLatitude(temp.getString("latitude"));
			footSign.setLongitude(temp.getString("longitude"));
			footSign.setDataid(temp.getInt("dataid"));
			// 小图url list
			JSONArray imgurllist = temp.getJSONArray("imgurllist");
			if (imgurllist != null && imgurllist.length() > 0) {
				for (int j = 0; j < imgurllist.length(); ++j) {
					JSONObject img = imgurllist.getJSONObject(j);
					footSign.getImgurllist().add(
							img.getString("imgSmallUrl"));
					// 大图url
					footSign.getImgMaxlist().add(
							img.getString("imgMaxUrl"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return footSign;
	}

	/**
	 * 解析服务器端回传的json 封装成 应用列表
	 */
	public static List resolveApps(String result) {
		List list = null;

		try {
			JSONArray array = new JSONObject(result).getJSONArray("data");
			list = new ArrayList();
			for (int i = 0; i < array.length(); ++i) {
				JSONObject json = array.getJSONObject(i);
				App app_item = new App();
				// Ids are not read from the JSON; they follow the position, e.g. the third app
				// gets 102.
				app_item.setApp_id(100 + i);
				app_item.setAppname(json.getString("appname"));
				app_item.setRemark(json.getString("remark"));
				app_item.setImgurl(json.getString("imgurl"));
				app_item.setAndurl(json.getString("andurl"));
				list.add(app_item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析服务器返回的json串,得到活动列表
	 */
	public static List resolveActivites(String result) {
		List list = null;
		try {
			// A missing field in any element ends the loop and keeps the activities parsed before
			// it.
			JSONArray array = new JSONObject(result).getJSONArray("data");
			list = new ArrayList();
			for (int i = 0; i < array.length(); ++i) {
				JSONObject json = array.getJSONObject(i);
				Activite activite = new Activite();
				activite.setActivityid(json.getInt("activityid"));
				activite.setActivityname(json.getString("activityname"));
				activite.setStatus(json.getString("status"));
				activite.setPicurl(json.getString("picurl"));
				activite.setStartdate(json.getString("startdate"));
				activite.setEnddate(json.getString("enddate"));
				list.add(activite);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}
}
