/*
 * Stand-in for the Baidu map SDK's MKTransitRoutePlan: a transit plan that is one straight
 * route from start to end, with no lines to ride.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKTransitRoutePlan {

	private final MKRoute route;

	MKTransitRoutePlan(MKRoute route) {
		this.route = route;
	}

	public GeoPoint getStart() {
		return route.getStart();
	}

	public GeoPoint getEnd() {
		return route.getEnd();
	}

	/** Length in metres. */
	public int getDistance() {
		return route.getDistance();
	}

	public int getNumRoute() {
		return 1;
	}

	public MKRoute getRoute(int i) {
		return route;
	}
}
