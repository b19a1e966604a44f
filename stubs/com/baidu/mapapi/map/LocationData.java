// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the position a location overlay shows.
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	/** 精度半径（米） */
	public float accuracy;
	/** 方向（度） */
	public float direction;
}
