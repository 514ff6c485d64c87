/*
 * Answers a pending request described by a JSON string, with opt 1 accepting and opt 2 refusing;
 * any other opt sends nothing. Both paths remove every waiting entry whose buserid matches the
 * JSON userid, send a JSON reply over an XMPP chat to the peer's jid, and post 2000 or 2001 to the
 * activity's handler, which WaitForDisposeHandler turns into a list refresh and a toast. Accepting
 * also stores the peer as a Conversation, with its distance from the current location, through
 * SessionServerImpl.
 */
package com.alvovel.smalltool.activity;

import android.util.Log;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.bean.WaitForDisposeBean;
import com.alvovel.smalltool.server.SessionServer;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.xmpp.Constants;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

// 定义一个运行模块，用来处理消息
final class HandleChatRunnable implements Runnable {
    final WaitForDisposeStatusListener listener;
    // json数据
    private final String json;

    HandleChatRunnable(WaitForDisposeStatusListener waitfordisposestatuslistener, String s) {
        listener = waitfordisposestatuslistener;
        json = s;
    }

    public final void run() {
        try {
            JSONObject jsonobject = new JSONObject(json);
            // opt arrives as a string and is parsed, so a missing or non-numeric value throws into
            // the catch below and nothing is sent.
            int i = Integer.parseInt(jsonobject.getString("opt"));
            Tool.print((new StringBuilder("json=")).append(jsonobject).toString());
            // The chat is opened before the switch, whatever opt holds; the peer address is the
            // JSON jid with Constants.REMOTE_URL appended.
            Chat chat = Constants.xmppConnection.getChatManager().createChat((new StringBuilder(String.valueOf(jsonobject.getString("jid")))).append(Constants.REMOTE_URL).toString(), null);
            switch (i) {
                default:
                    break;

                // The removal loop walks listData from the end so removing an item never shifts an
                // index still to be visited, and every match is removed, not only the first; the
                // refuse reply then carries the user's own name and id read from shared
                // preferences.
                case 2: // '\002'
                    // 把需要处理的对象从集合中删除
                    for (int i1 = listener.activity.listData.size() - 1; i1 >= 0; i1--)
                        if (((WaitForDisposeBean) listener.activity.listData.get(i1)).getBuserid().equals(jsonobject.getString("userid")))
                            listener.activity.listData.remove(i1);

                    JSONObject jsonobject1 = new JSONObject();
                    org.jivesoftware.smack.packet.Message message1 = new org.jivesoftware.smack.packet.Message();
                    jsonobject1.put("status", "refuse");
                    jsonobject1.put("username", listener.activity.getSharedPrefs().getString("XMPP_USERNAME", ""));
                    jsonobject1.put("userid", listener.activity.getSharedPrefs().getInt("XMPP_USERID", 0));
                    message1.setBody(jsonobject1.toString());
                    message1.setProperty("messagetype", "handle");
                    message1.setProperty("tousername", listener.activity.getSharedPrefs().getString("XMPP_USERNAME", ""));
                    message1.setProperty("uid", listener.activity.getSharedPrefs().getString("XMPP_UID", ""));
                    chat.sendMessage(message1);
                    // 2001 is posted only after the reply is sent, so a failed send skips the
                    // refresh and toast.
                    listener.activity.handler.sendMessage(android.os.Message.obtain(listener.activity.handler, 2001));
                    break;

                // 2000：同意并且发送地理位置给对方
                case 1: // '\001'
                    Conversation conversation = new Conversation();
                    conversation.setPhone(jsonobject.getString("phone"));// 电话号码
                    conversation.setUsername(jsonobject.getString("username"));// 用户名
                    conversation.setUid(jsonobject.getString("phone"));
                    conversation.setUserid(jsonobject.getString("userid"));// 用户id
                    conversation.setLatitude(jsonobject.getString("latitude"));// 纬度
                    conversation.setLongitude(jsonobject.getString("longitude"));// 经度
                    conversation.setPlace(jsonobject.getString("place"));// 地址
                    conversation.setChatno("");
                    conversation.setJid(jsonobject.getString("jid")); // JID
                    conversation.setLid(listener.activity.getSharedPrefs().getString("XMPP_UID", ""));// 登陆者的UID
                    conversation.setMsgfrom(listener.activity.getSharedPrefs().getString("XMPP_USERNAME", ""));// 登陆者的用户名
                    conversation.setMsgto(jsonobject.getString("username")); // 对方的用户名
                    conversation.setIsnear(jsonobject.getInt("isnear"));
                    // 计算距离
                    conversation.setJulinew(Double.parseDouble(Util.getDistance(DistanceUtil.getDistance(new GeoPoint((int) (1000000D * listener.activity.stringTodouble(conversation.getLatitude())), (int) (1000000D * listener.activity.stringTodouble(conversation.getLongitude()))), new GeoPoint((int) (1000000D * MapConstants.locData.latitude), (int) (1000000D * MapConstants.locData.longitude))))));
                    Log.d(listener.activity.LOGTAG, (new StringBuilder("Conversation-toString:")).append(conversation.toString()).toString());
                    // 录入朋友数据
                    SessionServer sessionserver = new SessionServerImpl();
                    // createOrUpdate gets a one-element list, and its return value is only logged.
                    List list = new ArrayList();
                    list.add(conversation);
                    long l = sessionserver.createOrUpdate(listener.activity, list);
                    Log.d(listener.activity.LOGTAG, (new StringBuilder("friedStatus-raw:")).append(l).toString());
                    // 把需要处理的对象从集合中删除
                    for (int j = listener.activity.listData.size() - 1; j >= 0; j--)
                        if (((WaitForDisposeBean) listener.activity.listData.get(j)).getBuserid().equals(jsonobject.getString("userid")))
                            listener.activity.listData.remove(j);

                    // 发送聊天信息给对方
                    org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
                    // The agree reply sends the user's own profile from shared preferences plus
                    // the current address, with isnear fixed at 1.
                    JSONObject jsonobject2 = new JSONObject();
                    jsonobject2.put("status", "agree");
                    jsonobject2.put("username", listener.activity.getSharedPrefs().getString("XMPP_USERNAME", ""));
                    jsonobject2.put("userid", listener.activity.getSharedPrefs().getInt("XMPP_USERID", 0));
                    jsonobject2.put("phone", listener.activity.getSharedPrefs().getString("XMPP_USERPHONE", ""));
                    jsonobject2.put("latitude", listener.activity.getSharedPrefs().getString("XMPP_USER_LATITUDE", ""));
                    jsonobject2.put("longitude", listener.activity.getSharedPrefs().getString("XMPP_USER_LONGITUDE", ""));
                    jsonobject2.put("jid", listener.activity.getSharedPrefs().getString("XMPP_USERNAME_JID", ""));
                    jsonobject2.put("place", MapConstants.nowAddress);
                    jsonobject2.put("isnear", 1);
                    jsonobject2.put("imgmaxurl", listener.activity.getSharedPrefs().getString("XMPP_IMGMAXURL", ""));
                    jsonobject2.put("imgsmallurl", listener.activity.getSharedPrefs().getString("XMPP_IMGSMALLURL", ""));
                    message.setBody(jsonobject2.toString());
                    message.setProperty("messagetype", "handle");
                    message.setProperty("tousername", listener.activity.getSharedPrefs().getString("XMPP_USERNAME", ""));
                    message.setProperty("uid", listener.activity.getSharedPrefs().getString("XMPP_UID", ""));
                    chat.sendMessage(message);

                    // 发送处理成功
                    listener.activity.handler.sendMessage(android.os.Message.obtain(listener.activity.handler, 2000));
                    break;
            }
        } catch (Exception exception) {
            // Any exception, from a missing JSON key to a failed send, is printed and swallowed;
            // entries already removed stay removed and no handler message is posted.
            exception.printStackTrace();
        }
    }
}
