/*
 * Holds one activity from the server's activity list as plain fields with getters and setters.
 * ClientResolve fills it, and the activity screens read it.
 */
package com.alvovel.db.domain;

/**
 * 活动, 由 ClientResolve 从服务器的活动列表解析
 */
public class Activite {

	private int activityid;
	private String activityname;
	/**
	 * Kept as a string code. ActiviteDetailActivity shows "1", "2" and "3" as not started, running
	 * and ended, and shows no status text for any other value.
	 */
	private String status;
	private String picurl;
	/**
	 * Stored exactly as the server sends it. The detail page joins the start and end dates with
	 * "~" and does not parse them.
	 */
	private String startdate;
	private String enddate;

	public int getActivityid() {
		return activityid;
	}

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public String getActivityname() {
		return activityname;
	}

	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
}
