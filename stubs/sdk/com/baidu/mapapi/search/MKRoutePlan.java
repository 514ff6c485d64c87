/*
 * Stand-in for the Baidu map SDK's MKRoutePlan: a driving or walking plan of one route.
 */
package com.baidu.mapapi.search;

public class MKRoutePlan {

	private final MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	public int getNumRoutes() {
		return 1;
	}

	public MKRoute getRoute(int i) {
		return route;
	}

	/** Length in metres. */
	public int getDistance() {
		return route.getDistance();
	}
}
