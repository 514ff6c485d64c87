/*
 * Data holder with six string fields and an int type, each behind a plain getter and setter that
 * stores or returns the value unchanged.
 */
package com.alvovel.smalltool.bean;

public class WaitForDisposeBean {

	private String buserid;

	private String userid;

	private String imgmaxurl;

	private String imgsmallurl;

	private String friendid;

	private String nickName;
	
	/**
	 * Package-private unlike the other fields, so code in this package can also touch it directly;
	 * it is 0 until set.
	 */
	int type;

	public String getBuserid() {
		return buserid;
	}

	public void setBuserid(String buserid) {
		this.buserid = buserid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getImgmaxurl() {
		return imgmaxurl;
	}

	public void setImgmaxurl(String imgmaxurl) {
		this.imgmaxurl = imgmaxurl;
	}

	public String getImgsmallurl() {
		return imgsmallurl;
	}

	public void setImgsmallurl(String imgsmallurl) {
		this.imgsmallurl = imgsmallurl;
	}

	public String getFriendid() {
		return friendid;
	}

	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
