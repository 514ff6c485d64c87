/*
 * Maps one chat message to an ORMLite table whose DAO is ChatMessageDao. Each field annotated
 * @DatabaseField becomes a column, while flag and avatarurl live only in memory. It implements
 * Serializable, so a whole message can be passed between components. Its int constants are plain
 * values that the setters never check.
 */
package com.alvovel.db.domain;

import com.alvovel.db.dao.ChatMessageDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = ChatMessageDao.class)
public class ChatMessage  implements Serializable {

	/**
	 * No setter here compares against these constants, so istext, direction and sendstate accept
	 * any int.
	 */
	public final static int IS_TEXT = 0;
	public final static int IS_VOICE = 1;

	/**
	 * MESSAGE_FROM and MESSAGE_TO hold 0 and 1, the same values as IS_TEXT and IS_VOICE. A stored
	 * int alone does not show which group set it.
	 */
	public final static int MESSAGE_FROM = 0,MESSAGE_TO = 1;
	public final static int MESSAGE_SENDSTATE = 1;

	public final static int ITEM_SUCCES = 200,ITEM_ERROR = 201;
	/**
	 * Not a column, so every message read back from the database has flag false.
	 */
	private boolean flag = false;

	/**
	 * On insert the database assigns this value, and ORMLite writes it back into the field.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private int direction;
	@DatabaseField
	private String userid;
	@DatabaseField
	private String createtime;
	@DatabaseField
	private String content;
	@DatabaseField
	private int istext;
	@DatabaseField
	private String chatno;
	@DatabaseField
	private String msgFrom;
	@DatabaseField
	private String msgTo;
	@DatabaseField
	private String msgid;
	@DatabaseField
	private String audiotime;   	//语音时间长度。
	@DatabaseField
	private int sendstate;
	@DatabaseField
	private String lid;
	@DatabaseField
	private String jid;
	private String avatarurl;  //头像图片路径

	/**
	 * ORMLite needs this no-argument constructor to build objects from query rows.
	 */
	public ChatMessage(){
		super();
	}
	/**
	 * Fills nine fields. msgid, audiotime, lid, jid and avatarurl stay null, sendstate stays 0 and
	 * flag stays false.
	 */
	public ChatMessage(long id, int direction, String userid, String createtime,
			String content, int istext, String chatno, String msgFrom,
			String msgTo) {
		super();
		this.id = id;
		this.direction = direction;
		this.userid = userid;
		this.createtime = createtime;
		this.content = content;
		this.istext = istext;
		this.chatno = chatno;
		this.msgFrom = msgFrom;
		this.msgTo = msgTo;
	}
	public String getAudiotime() {
		return audiotime;
	}
	public String getAvatarurl() {
		return avatarurl;
	}

	public String getChatno() {
		return chatno;
	}
	public String getContent() {
		return content;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getDirection() {
		return direction;
	}
	public long getId() {
		return id;
	}
	public int getIstext() {
		return istext;
	}
	public String getJid() {
		return jid;
	}
	public String getLid() {
		return lid;
	}
	public String getMsgFrom() {
		return msgFrom;
	}
	public String getMsgTo() {
		return msgTo;
	}
	public String getMsgid() {
		return msgid;
	}
	public int getSendstate() {
		return sendstate;
	}
	public String getUserid() {
		return userid;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setAudiotime(String audiotime) {
		this.audiotime = audiotime;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	public void setChatno(String chatno) {
		this.chatno = chatno;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setIstext(int istext) {
		this.istext = istext;
	}
	public void setJid(String jid) {
		this.jid = jid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setMsgFrom(String msgFrom) {
		this.msgFrom = msgFrom;
	}
	public void setMsgTo(String msgTo) {
		this.msgTo = msgTo;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	public void setSendstate(int sendstate) {
		this.sendstate = sendstate;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * Prints every stored column plus the in-memory fields avatarurl and flag.
	 */
	@Override
	public String toString() {
		return "ChatMessage [id=" + id + ", direction=" + direction
				+ ", userid=" + userid + ", createtime=" + createtime
				+ ", content=" + content + ", istext=" + istext + ", chatno="
				+ chatno + ", msgFrom=" + msgFrom + ", msgTo=" + msgTo
				+ ", msgid=" + msgid + ", audiotime=" + audiotime
				+ ", sendstate=" + sendstate + ", lid=" + lid + ", jid=" + jid
				+ ", avatarurl=" + avatarurl + ", flag=" + flag + "]";
	}

}
