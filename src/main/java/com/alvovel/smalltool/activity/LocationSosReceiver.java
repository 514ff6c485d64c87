/*
 * Broadcast receiver bound to MainActivity that routes by intent action. "locationsos" plays the
 * help sound and parses a JSON payload, whose type picks either a call to friends or a custom
 * dialog. Two other actions switch the activity to its map tab. Any other action shows the
 * iv_promot marker and notifies the conversation listener of new messages. JSON parsing errors are
 * only printed.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvovel.smalltool.R;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationSosReceiver extends BroadcastReceiver {
	private boolean receiving = false;
	final MainActivity activity;
	LocationSosReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public final void onReceive(Context context, final Intent intent) {

		if (intent.getAction()
				.equals("locationsos")) {
           
		    // The sound starts before the payload is read, so it plays even when the JSON fails to
		    // parse or the type matches no branch.
		    activity.playerHelpMusic();
			String sos = intent.getExtras().getString(
					"sos");
			 
			// 解析获取的数据
			try {
				JSONObject sosJsonObject = new JSONObject(sos);
				// Every field defaults to an empty string, so a missing key gives empty text in
				// the dialog rather than a JSONException.
				String username = "";
				String latitude = "";
				String longitude = "";
				String smallUrl = "";
				String bigUrl = "";
				String friendId = "";
				String type = "";
				String location = "";
				String info = "";
				if (sosJsonObject.has("text")) {
					info = sosJsonObject.getString("text");
				}
				if (sosJsonObject.has("username")) {
					username = sosJsonObject.getString("username");
				}
				if (sosJsonObject.has("latitude")) {
					latitude = sosJsonObject.getString("latitude");
				}
				if (sosJsonObject.has("longitude")) {
					longitude = sosJsonObject.getString("longitude");
				}
				if (sosJsonObject.has("imgsmallurl")) {
					smallUrl = sosJsonObject.getString("imgsmallurl");
				}
				if (sosJsonObject.has("imgmaxurl")) {
					bigUrl = sosJsonObject.getString("imgmaxurl");
				}
				if (sosJsonObject.has("userid")) {
					friendId = sosJsonObject.getString("userid");
				}
				if (sosJsonObject.has("type")) {
					type = sosJsonObject.getString("type");
				}
				if (sosJsonObject.has("place")) {
					location = sosJsonObject.getString("place");
				}
				String placeTitle = "我的位置:" + location;
				// Only this branch and the next trim the type. The later branches need an exact
				// match, and a type that matches no branch shows nothing.
				if ("sos".equals(type.trim())) {
					activity.callFriends(context,intent,sosJsonObject);
				} else if ("shareFriend".equals(type.trim())) {
					String msg = "您的好友["+ username + "]" + "向您分享了一个足迹";
					// shareFriend, toFriend and fromFriend pass modes 0, 1 and 2 with the voice
					// flag false; comeFriend also passes mode 2 but computes its own voice flag.
					activity.showCustomdialog(friendId,username, msg, smallUrl, bigUrl,placeTitle, latitude,longitude,
							0,false,info);
				} else if ("toFriend".equals(type)) {
					String msg = "您的好友["+ username + "]即将来拜访您";
					activity.showCustomdialog(friendId,username, msg, smallUrl, bigUrl,placeTitle, latitude,longitude,
							1,false,info);
				} else if ("fromFriend".equals(type)) {
					String msg = "您的好友["+ username + "]邀请您到他那里";
					activity.showCustomdialog(friendId,username, msg, smallUrl, bigUrl,placeTitle, latitude,longitude,
							2,false,info);
				}else if("comeFriend".equals(type)){
					
					String placeTitleLocation = "集合地点:" + location;
					String msg = "您的好友["+ username + "]" + "召集大家集合了";
					
					 // A title over 50 characters keeps its first 49 plus "...", so a 60-character
					 // title becomes 52 characters. Info over 16 characters keeps its first 15
					 // plus "...".
					 if(placeTitleLocation.length()>50){
		                	placeTitleLocation = placeTitleLocation.substring(0,49)+"...";
		                }
		                
		                if(info.length()>16){
		                	info = info.substring(0,15)+"...";
		                }
		                
		                 // 判断是否有语音
	            boolean isVoiceExist = false;
		  				if (sosJsonObject.has("voice")) {
		  					String voiceStr = sosJsonObject.getString("voice");
		  					if (voiceStr != null && !"".equals(voiceStr)) {
		  						String voice = activity.decode(
		  								sosJsonObject.getString("voice"));
		  						// A non-empty voice value goes through activity.decode and is
		  						// inserted at index 0 of voiceList, so the newest voice comes
		  						// first and the dialog is told a voice exists.
		  						activity.voiceList.add(0, voice);
		  						isVoiceExist = true;
		  					}
		  				}
	            
					activity.showCustomdialog(friendId,username, msg, smallUrl, bigUrl,placeTitleLocation, latitude,longitude,
							2,isVoiceExist,info  );
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (intent.getAction().equals("DO_ACTION_OPEN_MAP")) {
			// This action and the logout action do the same thing: call toggle, then check the map
			// radio button.
			activity.toggle();
			activity.radioGroup.check(R.id.map_rb);
		} else if (intent.getAction().equals("org.androidpn.client.NOTIFICATION_LOGOUT")) {
			 //退出登陆
			 activity.toggle();
			 activity.radioGroup.check(R.id.map_rb);
		}else
		{
			activity.iv_promot.setVisibility(View.VISIBLE);
			// 新消息：会话列表刷新
			if (activity.onNewConvertionMsgListener != null) {
				activity.onNewConvertionMsgListener.onNewMsgChanage();
			}
		}
		
	
		
		
	}

}
