// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the plans of a walking search.
package com.baidu.mapapi.search;

import java.util.List;

public class MKWalkingRouteResult {

	private final List<MKRoutePlan> plans;

	MKWalkingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
