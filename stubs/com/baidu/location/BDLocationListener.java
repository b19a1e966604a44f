// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
