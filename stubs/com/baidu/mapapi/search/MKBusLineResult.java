// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// a search result type the callers only receive in MKSearchListener; this stand-in never answers with one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
