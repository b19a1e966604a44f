// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// a walking or driving route, a list of steps.
package com.baidu.mapapi.search;

import java.util.List;

public class MKRoute {

	private final List<MKStep> steps;

	MKRoute(List<MKStep> steps) {
		this.steps = steps;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
