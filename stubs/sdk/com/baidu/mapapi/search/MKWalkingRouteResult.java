/*
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult: the one plan a walking search found.
 */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult<MKRoutePlan> {

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan) {
		super(start, end, plan);
	}
}
