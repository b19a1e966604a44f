/*
 * Orders camera picture sizes by pixel count, largest first: the left size gets a negative result
 * when it has more pixels. Example: 1920x1080 (2073600) sorts before 1280x720 (921600). 1600x1200
 * and 1920x1000 both have 1920000 pixels and tie at 0.
 */
package com.welmenix.bocop.container.remote.activity;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * SIZE COMPARATOR 
 * ORDERS SIZES BY PIXEL COUNT, LARGEST FIRST
 */
class PictureSizeComparator implements Comparator<Camera.Size>{
	final CountryCameraActivity activity;

	PictureSizeComparator(CountryCameraActivity activity){
		this.activity=activity;
	}
	@Override
	public int compare(Camera.Size lhs, Camera.Size rhs) {
		return compareSizes(lhs, rhs);
	}
	public int compareSizes(Camera.Size lsize, Camera.Size rsize) {
		
		int lpixels = lsize.height * lsize.width;
		int rpixels = rsize.height * rsize.width;
		if (rpixels < lpixels) {
			return -1;
		}
		if (rpixels > lpixels) {
			return 1;
		}
		return 0;
	}

}
