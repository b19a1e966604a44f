// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// one plan of a walking or driving answer, a list of routes.
package com.baidu.mapapi.search;

import java.util.List;

public class MKRoutePlan {

	private final List<MKRoute> routes;

	MKRoutePlan(List<MKRoute> routes) {
		this.routes = routes;
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
