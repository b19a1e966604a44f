/*
 * Adds address and city strings to the map SDK's location data.
 */
package com.welmenix.bocop.base.baidu.map;

import com.baidu.mapapi.map.LocationData;

public class AppLocationData extends LocationData {
	
	/** 定位的地址信息 */
	public String address;

	/** 定位所在的城市，反向地理编码后填入 */
	public String city;

}
