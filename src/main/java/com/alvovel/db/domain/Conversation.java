/*
 * Maps one conversation entry to an ORMLite table managed by ConversationDao. It holds the peer's
 * ids and name, the last message text and time, location strings, image URLs, a message count and
 * several int status values. Fields without @DatabaseField (flag, isuser and icon) are not stored
 * and fall back to their defaults when rows are reloaded. Its Comparable ordering puts higher
 * isnear values first and then sorts by the julinew distance ascending. As a result,
 * Collections.sort on a list yields near entries first, with the closest at the top.
 */
package com.alvovel.db.domain;

import com.alvovel.db.dao.ConversationDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = ConversationDao.class)
public class Conversation implements Serializable,Comparable<Conversation>{

	/**
	 * ISNEAR and ISTRUE share the value 1, and ISNOTNEAR is 0. In compareTo, a higher isnear sorts
	 * ahead of a lower one.
	 */
	public final static int CONVERSATION_ISNEAR = 1;
	public final static int CONVERSATION_ISTRUE = 1;
	public final static int CONVERSATION_ISNOTNEAR = 0;
	public final static int CONVERSATION_IS_NEWMSG = 3;
	public final static int CONVERSATION_IS_NOT_NEWMSG = 4;

	/**
	 * Not a column: it is null on every row loaded from the database, and within this class only
	 * toString reads it.
	 */
	private String flag = null;

	/**
	 * On insert the database assigns this value and ORMLite writes it back into the field; until
	 * then it is 0.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private  String userid;
	@DatabaseField
	private String uid;
	@DatabaseField
	private  String chatno;

	@DatabaseField
	private int istext;
	@DatabaseField
	private  String username;
	 //最后的消息
	 @DatabaseField
    private String content;
	 //最后的消息时间
	 @DatabaseField
    private String createtime;
	 //创建会话的用户的id
    private int isuser;
	 //是否是会话，如果 是0 就不显示
	 @DatabaseField
    private int isconversation;
	 /**
	  * Primary sort key in compareTo, compared in descending order.
	  */
	 @DatabaseField
    private int isnear;
    @DatabaseField
    private String longitude;
    @DatabaseField
    private String latitude;
    @DatabaseField
    private String place;
    @DatabaseField
    private  String imgsmallurl;
    @DatabaseField
    private String imgmaxurl;

    //发送消息的人
    @DatabaseField
    private String msgfrom;
    //接受消息的人
    @DatabaseField
    private String msgto;
    @DatabaseField
    private int needshow;

    //消息的个数
    @DatabaseField
    private int msgcount;
    private String icon;
    @DatabaseField
    private String lid;
    @DatabaseField
    private String jid;
    //隐身-是否隐身  1 隐身
    @DatabaseField
    private int stealth;
    //在线-是否在线
    @DatabaseField
    private int online;
    //新消息 是否是 新消息
    @DatabaseField
    private int isnewmsg;
    @DatabaseField
    private int ishaveread;

    //与离开的朋友的距离(new)
    @DatabaseField
    private double julinew;

    @DatabaseField
    private  String phone;

	/**
	 * Compares isnear in reverse order, then falls back to julinew in forward order when isnear
	 * ties. Example: a(isnear=1, julinew=9.0) against b(isnear=0, julinew=1.0) gives Integer
	 * 0.compareTo(1) = -1, so a sorts first despite its larger distance. With both isnear=1 and
	 * julinew 2.0 against 3.5, Double.compareTo gives -1, so the 2.0 entry comes first.
	 * Double.compareTo places NaN after every number.
	 */
	public int compareTo(Conversation another) {

		return another.getIsnear().compareTo(getIsnear())==0?
				getJulinew().compareTo(another.getJulinew()):
					another.getIsnear().compareTo(getIsnear());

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
	public String getFlag() {
		return flag;
	}
	public String getIcon() {
		return icon;
	}
	public long getId() {
		return id;
	}
	public String getImgmaxurl() {
		return imgmaxurl;
	}
	public String getImgsmallurl() {
		return imgsmallurl;
	}
	public int getIsconversation() {
		return isconversation;
	}
	public int getIshaveread() {
		return ishaveread;
	}
	/**
	 * Returns an Integer autoboxed from the int field, so it is never null and compareTo can call
	 * Integer.compareTo on it.
	 */
	public Integer getIsnear() {
		return isnear;
	}
	public int getIsnewmsg() {
		return isnewmsg;
	}
	public int getIstext() {
		return istext;
	}
	public int getIsuser() {
		return isuser;
	}
	public String getJid() {
		return jid;
	}
	/**
	 * Returns a boxed Double for compareTo's use. It is 0.0 when never set or stored.
	 */
	public Double getJulinew() {
		return julinew;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLid() {
		return lid;
	}
	public String getLongitude() {
		return longitude;
	}
	public int getMsgcount() {
		return msgcount;
	}
	public String getMsgfrom() {
		return msgfrom;
	}
	public String getMsgto() {
		return msgto;
	}
	public int getNeedshow() {
		return needshow;
	}
	/**
	 * Returns an Integer boxed from a primitive, so it is never null.
	 */
	public Integer getOnline() {
		return online;
	}
	public String getPhone() {
		return phone;
	}
	public String getPlace() {
		return place;
	}
	public int getStealth() {
		return stealth;
	}
	public String getUid() {
		return uid;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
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
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImgmaxurl(String imgmaxurl) {
		this.imgmaxurl = imgmaxurl;
	}
	public void setImgsmallurl(String imgsmallurl) {
		this.imgsmallurl = imgsmallurl;
	}
	public void setIsconversation(int isconversation) {
		this.isconversation = isconversation;
	}
	public void setIshaveread(int ishaveread) {
		this.ishaveread = ishaveread;
	}
	public void setIsnear(int isnear) {
		this.isnear = isnear;
	}
	public void setIsnewmsg(int isnewmsg) {
		this.isnewmsg = isnewmsg;
	}
	public void setIstext(int istext) {
		this.istext = istext;
	}
	public void setIsuser(int isuser) {
		this.isuser = isuser;
	}
	public void setJid(String jid) {
		this.jid = jid;
	}
	public void setJulinew(double julinew) {
		this.julinew = julinew;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMsgcount(int msgcount) {
		this.msgcount = msgcount;
	}
	public void setMsgfrom(String msgfrom) {
		this.msgfrom = msgfrom;
	}
	public void setMsgto(String msgto) {
		this.msgto = msgto;
	}
	public void setNeedshow(int needshow) {
		this.needshow = needshow;
	}
	public void setOnline(int online) {
		this.online = online;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setStealth(int stealth) {
		this.stealth = stealth;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Prints only isnear, username, createtime and flag, leaving out the ids and the other
	 * columns.
	 */
	@Override
	public String toString() {
		return "isnear="+isnear +", username="+username+",createtime="+createtime+",flag="+flag;
	}


}
