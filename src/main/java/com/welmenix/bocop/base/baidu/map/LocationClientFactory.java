/*
 * Builds a location client set to the "bd09ll" coordinate type with a scan span of 5000,
 * registering the given listener only when it is not null.
 */
package com.welmenix.bocop.base.baidu.map;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationClientFactory {
	
	public static LocationClient createClient(Context context,BDLocationListener locationListener){
		LocationClient mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		mLocationClient.setLocOption(option);
		if(locationListener != null){
			mLocationClient.registerLocationListener(locationListener);
		}
		return mLocationClient;
	}
	
	

}
