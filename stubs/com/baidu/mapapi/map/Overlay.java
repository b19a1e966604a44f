// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// base of everything a MapView keeps in getOverlays().
package com.baidu.mapapi.map;

public abstract class Overlay {
}
