// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// one transit line of a plan.
package com.baidu.mapapi.search;

public class MKLine {

	private final String title;

	MKLine(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
