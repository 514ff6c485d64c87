/*
 * Mutable holder for one message as drawn on the chat screen; callers read and write its public
 * fields directly. Most string fields start as empty strings rather than null, msgType starts
 * null, and only the avatar bitmap also has a getter and setter.
 */
package com.alvovel.smalltool.bean;

import android.graphics.Bitmap;

/**
 * 聊天界面消息类  
 * */
public class ChattingItem {

	public int incrementID;
	public String content;
	/** *聊天界面显示时间 */
	public String chatting_time = "";

	/** *聊天界面显示人员昵称 */
	public String chatting_user = "";

	/** *聊天界面显示内容 */
	public String chatting_content = "";

	/** *聊天界面显示头像 */
	public Bitmap chatting_avatar = null;

	/** *聊天界面消息状态 */
	public String chatting_state = "";

	public String chatting_msgid = "";

	/** *语音录制时间 */
	public String chatting_audiotime = "";

	public boolean isVoiceUnread = false;
	/**图片名称*/
	public String chatting_image_name = "";

	public boolean isLocal = false;

	public String msgType = null;
	public String chatting_audio_name = "";
	
	public String chatting_userId = ""; 
	public boolean isSendFail = false;
	/**
	 * No initializer, so it starts false.
	 */
	public boolean isAudio ;
	

	public Bitmap getChatting_avatar() {
		
		return chatting_avatar;
	}

	public void setChatting_avatar(Bitmap chatting_avatar) {
		
		this.chatting_avatar = chatting_avatar;
	}
}
