// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the engine's state callbacks (0 = success).
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
