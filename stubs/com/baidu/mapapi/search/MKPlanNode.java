// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the start or end of a route search.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public GeoPoint pt;
}
