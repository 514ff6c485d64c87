/*
 * Serializable record of one footprint post: its id, text, date and location strings, and two raw
 * lists of image addresses. Several getters derive values from these fields rather than storing
 * their own: a joined path string, a picture count, and aliases for the id and date.
 */
package com.alvovel.db.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FootSign implements Serializable{

	private int dataid;
	private String content;
	/**
	 * Both lists start out empty, so getPath and getGradcount work before any setter runs. Passing
	 * null to setImgurllist makes both of them throw NullPointerException.
	 */
	private List imgurllist = new ArrayList();
	private List imgMaxlist = new ArrayList();
	private String adddate;
	private String longitude;
	private String latitude;
	private String place;
	public String getAdddate() {
		return adddate;
	}
	public String getContent() {
		return content;
	}
	public int getDataid() {
		return dataid;
	}
	public List getImgMaxlist() {
		return imgMaxlist;
	}
	public List getImgurllist() {
		return imgurllist;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getPlace() {
		return place;
	}
	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDataid(int dataid) {
		this.dataid = dataid;
	}
	public void setImgMaxlist(List imgMaxlist) {
		this.imgMaxlist = imgMaxlist;
	}
	public void setImgurllist(List imgurllist) {
		this.imgurllist = imgurllist;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	/** 小图地址, 以 | 分隔 */
	public String getPath() {
		// Joins imgurllist elements with '|' placed only between items. For example, ["a","b","c"]
		// gives "a|b|c", an empty list gives "", and a null element appears as "null".
		StringBuilder path = new StringBuilder();
		for (Object url : imgurllist) {
			if (path.length() > 0) {
				path.append('|');
			}
			path.append(url);
		}
		return path.toString();
	}

	/** 图片张数 */
	public String getGradcount() {
		// Counts only imgurllist and ignores imgMaxlist; for example, three entries give "3".
		return String.valueOf(imgurllist.size());
	}

	/**
	 * Another name for dataid; getSigndata does the same for adddate.
	 */
	public int getRecordid() {
		return dataid;
	}

	public String getSigndata() {
		return adddate;
	}

	@Override
	public String toString() {
		// Leaves out dataid and imgMaxlist.
		return "FootSign [content=" + content + ", imgurllist=" + imgurllist
				+ ", adddate=" + adddate + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", place=" + place + "]";
	}

	
}
