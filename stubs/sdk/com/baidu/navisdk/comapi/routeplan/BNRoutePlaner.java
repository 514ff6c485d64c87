/*
 * Stand-in for the Baidu navigation SDK's route planner: keeps the observer it is given; there is
 * no planning engine to tell it anything.
 */
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {

	private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

	private RoutePlanObserver observer;

	public static BNRoutePlaner getInstance() {
		return INSTANCE;
	}

	public void setObserver(RoutePlanObserver observer) {
		this.observer = observer;
	}
}
