// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// keeps the options a LocationClient is given.
package com.baidu.location;

public class LocationClientOption {

	private String coorType;
	private int scanSpan;
	private boolean openGps;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
