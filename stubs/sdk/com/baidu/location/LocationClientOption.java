/*
 * Stand-in for the Baidu location SDK's LocationClientOption. Only the GPS switch and the scan
 * span matter to the stand-in LocationClient; the coordinates are the device's as they come.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Fixes come every scanSpan ms while started; under 1000 only on start and request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setPriority(int priority) {
	}

	public void disableCache(boolean disable) {
	}
}
