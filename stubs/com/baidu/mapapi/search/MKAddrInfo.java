// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// a reverse-geocode answer.
package com.baidu.mapapi.search;

public class MKAddrInfo {

	public final Components addressComponents;

	MKAddrInfo(String city) {
		addressComponents = new Components(city);
	}

	public static class Components {

		public final String city;

		Components(String city) {
			this.city = city;
		}
	}
}
