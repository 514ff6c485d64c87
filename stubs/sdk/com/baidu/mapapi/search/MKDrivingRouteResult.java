/*
 * Stand-in for the Baidu map SDK's MKDrivingRouteResult: the one plan a driving search found.
 */
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult<MKRoutePlan> {

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan) {
		super(start, end, plan);
	}
}
