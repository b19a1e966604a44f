/*
 * Network helpers. getNetworkType classifies the current connection into an int code from
 * ConnectivityManager states. The inner receiver handles connectivity-change broadcasts: it stores
 * the context and sets the shared static netType to Mobile when Wi-Fi is off or not associated.
 * The shown code only ever assigns Mobile to netType.
 */
package com.welmenix.bocop.container.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetStateManager {
	/**
	 * Static, so every reader sees the last value written by NetStateReceive.
	 */
	public static NetworkType netType = NetworkType.Mobile;
	private static Context appContext;
	
	public enum NetworkType{
		Mobile,WIFI,NOWAY
	}
	
	  /**
     * 返回网络类型
     * 
     * @param context
     * @return WiFi已连接或正在连接时返回3，移动网络下活动网络不是移动类型时返回1，2G网络返回2，其余返回4
     */
	public static int getNetworkType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State mobileState = mobileInfo == null ? null : mobileInfo.getState();
		State wiFiState = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// Wi-Fi is checked first, so Wi-Fi connected while mobile is also up yields 3.
		if (wiFiState == State.CONNECTED || wiFiState == State.CONNECTING)
			return 3;

		if (mobileState == State.CONNECTED || mobileState == State.CONNECTING) {
			NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				// The mobile radio is up but the active network is some other type, giving 1.
				if (activeNetInfo.getType() != ConnectivityManager.TYPE_MOBILE)
					return 1;
				// GPRS, CDMA and EDGE count as 2G and give 2. Any other mobile subtype, for
				// example LTE, falls through to 4.
				if (activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
						|| activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
						|| activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE)
					return 2;
			}
		}
		// Also reached when nothing is connected or there is no active network info.
		return 4;
	}
	/**
	 * 检测wifi改变广播
	 *
	 */
	public class NetStateReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			appContext = context;
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				WifiManager mWifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
				// getNetworkId returns -1 when the device is not associated with a network.
				if (!mWifiManager.isWifiEnabled()
						|| mWifiInfo.getNetworkId() == -1) {
					netType = NetworkType.Mobile;
				} 
			}
		}
}
}
