/*
 * Serializable value object for a saved place: name, address, city, id and two coordinate strings,
 * each behind a plain getter and setter with no checks.
 */
package com.alvovel.smalltool.bean;

import java.io.Serializable;

public class MyLocationInfo implements Serializable{

	private String name;
	private String addr;
	private String city;
	/**
	 * Coordinates are strings passed through unchanged; JsonMyLocationInfo saves and restores them
	 * as they are.
	 */
	private String latitudeE16;
	private String lontitudeE16;
	private String id;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public MyLocationInfo() {
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLatitudeE16() {
		return latitudeE16;
	}

	public void setLatitudeE16(String latitudeE16) {
		this.latitudeE16 = latitudeE16;
	}

	public String getLontitudeE16() {
		return lontitudeE16;
	}

	public void setLontitudeE16(String lontitudeE16) {
		this.lontitudeE16 = lontitudeE16;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * id is left out, so two entries that differ only by id print alike.
	 */
	@Override
	public String toString() {
		return "MyLocationInfo [name=" + name + ", addr=" + addr + ", city="
				+ city + ", latitudeE16=" + latitudeE16 + ", lontitudeE16="
				+ lontitudeE16 + "]";
	}
}
