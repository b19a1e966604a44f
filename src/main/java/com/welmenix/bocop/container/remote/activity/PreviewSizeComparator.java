/*
 * Orders camera preview sizes by pixel count, largest first, and ignores aspect ratio. Example:
 * 640x480 (307200) sorts ahead of 320x240 (76800); equal areas return 0.
 */
package com.welmenix.bocop.container.remote.activity;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * SIZE COMPARATOR 
 * ORDERS SIZES BY PIXEL COUNT, LARGEST FIRST
 */
class PreviewSizeComparator implements Comparator<Camera.Size>{
	final CountryCameraActivity activity;
	PreviewSizeComparator(CountryCameraActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public int compare(Camera.Size lhs, Camera.Size rhs) {
		return compareSizes(lhs,rhs);
	}
	public int compareSizes(Camera.Size sizeA,Camera.Size sizeB){
		final int pixelsA=sizeA.height*sizeA.width;
		final int pixelsB=sizeB.height*sizeB.width;
		if(pixelsB<pixelsA){
			return -1;
		}
		if(pixelsB>pixelsA){
			return 1;
		}
		return 0;
	}

}
