/*
 * Stand-in for the Baidu map SDK's MKTransitRouteResult: the one plan a transit search found.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {

	private final MKPlanNode start;
	private final MKPlanNode end;
	private final MKTransitRoutePlan plan;

	MKTransitRouteResult(MKPlanNode start, MKPlanNode end, MKTransitRoutePlan plan) {
		this.start = start;
		this.end = end;
		this.plan = plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}

	public int getNumPlan() {
		return 1;
	}

	public MKTransitRoutePlan getPlan(int i) {
		return plan;
	}
}
