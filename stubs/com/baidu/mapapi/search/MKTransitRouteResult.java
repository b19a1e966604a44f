// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the plans of a transit search.
package com.baidu.mapapi.search;

import java.util.List;

public class MKTransitRouteResult {

	private final List<MKTransitRoutePlan> plans;

	MKTransitRouteResult(List<MKTransitRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
