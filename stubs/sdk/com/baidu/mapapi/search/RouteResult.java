/*
 * Part of the Baidu map SDK stand-in: what the three route results share, the one plan a search found
 * between its start and end.
 */
package com.baidu.mapapi.search;

class RouteResult<P> {

	private final MKPlanNode start;
	private final MKPlanNode end;
	private final P plan;

	RouteResult(MKPlanNode start, MKPlanNode end, P plan) {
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

	public P getPlan(int i) {
		return plan;
	}
}
