/*
 * Plain bean for an app entry: a numeric id, a name, a remark, download and image URL strings, and
 * a loading flag. It carries no ORM annotations and does not implement Serializable.
 */
package com.alvovel.db.domain;

public class App {

	private String andurl;
	private int app_id;
	private String appname;
	private String imgurl;
	/**
	 * Starts false. Its accessors are named isLoading and setLoading, following the boolean bean
	 * convention.
	 */
	private boolean isLoading=false;
	private String remark;

	public String getAndurl() {
		return andurl;
	}

	public int getApp_id() {
		return app_id;
	}

	public String getAppname() {
		return appname;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setAndurl(String andurl) {
		this.andurl = andurl;
	}

	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}



}
