// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// one transit plan: its lines, distance (metres) and time (seconds).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class MKTransitRoutePlan {

	private final GeoPoint start;
	private final GeoPoint end;
	private final List<MKLine> lines;
	private final int distance;
	private final int time;

	MKTransitRoutePlan(GeoPoint start, GeoPoint end, List<MKLine> lines, int distance, int time) {
		this.start = start;
		this.end = end;
		this.lines = lines;
		this.distance = distance;
		this.time = time;
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	/** Used by TransitOverlay to place the plan's items. */
	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}
}
