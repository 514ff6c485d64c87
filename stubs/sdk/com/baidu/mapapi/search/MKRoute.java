/*
 * Stand-in for the Baidu map SDK's MKRoute: the straight way from start to end, one step long,
 * with its great-circle length in metres.
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	private final GeoPoint start;
	private final GeoPoint end;
	private final int distance;
	private final MKStep step;

	MKRoute(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
		distance = (int) Math.round(DistanceUtil.getDistance(start, end));
		step = new MKStep(start, "从起点直行" + distance + "米到达终点");
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	/** Length in metres. */
	public int getDistance() {
		return distance;
	}

	public int getNumSteps() {
		return 1;
	}

	public MKStep getStep(int i) {
		return step;
	}
}
