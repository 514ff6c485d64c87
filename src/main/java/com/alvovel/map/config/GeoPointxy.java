/*
 * Holds a latitude and longitude pair as doubles that both start at 0, and can be serialized.
 */
package com.alvovel.map.config;

import java.io.Serializable;

public class GeoPointxy  implements Serializable{
	private double latitudeE6 = 0;
	private double longitudeE6= 0;
	
	public double getLatitudeE6() {
		return latitudeE6;
	}
	public double getLongitudeE6() {
		return longitudeE6;
	}
	public void setLatitudeE6(double latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}
	public void setLongitudeE6(double longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}
	/**
	 * Joins the two values with "---". For example, latitude 30.5 and longitude 120.1 give
	 * "30.5---120.1".
	 */
	public String toString(){
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(this.latitudeE6);
		strBuilder.append("---");
		strBuilder.append(this.longitudeE6);
		return strBuilder.toString();
	}
}
