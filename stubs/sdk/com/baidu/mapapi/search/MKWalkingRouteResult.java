/*
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult: the one plan a walking search found.
 */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {

	private final MKPlanNode start;
	private final MKPlanNode end;
	private final MKRoutePlan plan;

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan) {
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

	public MKRoutePlan getPlan(int i) {
		return plan;
	}
}
