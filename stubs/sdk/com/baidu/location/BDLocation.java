/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix (degrees, accuracy radius in
 * metres, direction in degrees).
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	float radius;
	float direction;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return direction;
	}
}
