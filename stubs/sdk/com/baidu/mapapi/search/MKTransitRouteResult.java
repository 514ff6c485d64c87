/*
 * Stand-in for the Baidu map SDK's MKTransitRouteResult: the one plan a transit search found.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult<MKTransitRoutePlan> {

	MKTransitRouteResult(MKPlanNode start, MKPlanNode end, MKTransitRoutePlan plan) {
		super(start, end, plan);
	}
}
