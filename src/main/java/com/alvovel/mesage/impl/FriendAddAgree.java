/*
 * Handles a friend-request acceptance. It parses the JSON body and shows a friend notification
 * through the hosting NotificationService. It then builds a Conversation for the new friend,
 * computes the friend's distance from the device location, stores the record by local and remote
 * id, and broadcasts it under the "agree" action. Error-type messages are ignored.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.mesage.IFriendMessage;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationService;

import java.io.File;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAddAgree implements IFriendMessage {
	private static final String LOGTAG = LogUtil
			.makeLogTag(FriendAddAgree.class);
	

	/**
	 * The suppression covers reading MODE_PRIVATE through the context instance below.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void receive(Context context, Message msg) throws JSONException {
		Log.d(LOGTAG, "msg.toxml:" + msg.toXML());
		if (msg.getType() != Message.Type.error) {
			SharedPreferences sp = context.getSharedPreferences("client_preferences", context.MODE_PRIVATE);
			String body = msg.getBody();
            JSONObject json = new JSONObject(body);
			Bundle data = new Bundle();
			data.putInt("userid", json.getInt("userid"));
			data.putString("username", json.getString("username"));
			// Status 300 marks an acceptance; requests use 200 and refusals 400. The cast that
			// follows requires the context to be a NotificationService.
			data.putInt("status", 300);
			((NotificationService) context).sendBroadcastReceive(
					"org.androidpn.client.SHOW_NOTIFICATIO_FRIEND",
					"message", data);
			// 数据入库
			SessionDao sdao = new SessionDaoImpl(context);
			Conversation session = new Conversation();
			session.setUsername(json.getString("username"));
			session.setUserid(String.valueOf(json.getInt("userid")));
			session.setLatitude(json.getString("latitude"));
			session.setLongitude(json.getString("longitude"));
			session.setPlace(json.getString("place"));
			session.setPhone(json.getString("phone"));
			// The uid key is the friend's phone number, the same value stored as phone, and
			// createOrUpdate below matches on it.
			session.setUid(json.getString("phone"));
			session.setIsnear(json.getInt("isnear"));
			session.setImgmaxurl(json.getString("imgmaxurl"));
			session.setImgsmallurl(json.getString("imgsmallurl"));
			// An explicit jid field wins. Otherwise, when the sender address contains the path
			// separator, the part before "@" is used, e.g. "alice@host/res" gives "alice".
			if(!json.isNull("jid")){
				session.setJid(json.getString("jid"));
			}else if(msg.getFrom().indexOf(File.separator) !=-1){//消息来自server
				String[] imfroms = msg.getFrom().split("@");
				session.setJid(imfroms[0]);
			}
			session.setLid(sp.getString("XMPP_UID", ""));
			// This replaces the isnear value read from JSON above, so every stored record has
			// isnear 1.
			session.setIsnear(1);
			session.setMsgfrom(sp.getString("XMPP_USERNAME",""));
			session.setMsgto(msg.getProperty("tousername").toString());
			// Degrees are scaled by 1e6 and truncated to integer GeoPoint units, e.g. latitude
			// 39.915 becomes 39915000. The second point is the device location held in
			// MapConstants.locData.
			double distance = DistanceUtil.getDistance(
					new GeoPoint((int) (Double.valueOf(session.getLatitude())
							* 1e6),
							(int) (Double.valueOf(session.getLongitude()) * 1e6)),
					new GeoPoint((int) (MapConstants.locData.latitude * 1e6),
							(int) (MapConstants.locData.longitude * 1e6)));
			// Util.getDistance returns a formatted string, which is parsed back to a double.
			session.setJulinew(Double.parseDouble(Util.getDistance(distance)));
			// A storage failure is only printed, so the "agree" broadcast still goes out.
			try {
				sdao.createOrUpdate(session.getLid(), session.getUid(),
						session);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Intent intent = new Intent("agree");
			Bundle bundle = new Bundle();
			bundle.putSerializable("friendadd", session);
			intent.putExtras(bundle);
			context.sendBroadcast(intent);
		}
	}
}
