/*
 * Keeps one shared instance that owns the map SDK manager, a location client and the branch search
 * settings. init must run before startLocation or stopLocation, because both use the client it
 * creates. destroy releases the map manager and clears it, so a later init builds everything
 * again. buildCriteria combines the static locData position with the instance's radius, type and
 * keyword into a search request.
 */
package com.welmenix.bocop.base.baidu.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.base.baidu.bean.BranchCriteria;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.log.Logger;

import java.util.List;

public class BaiduMapManager {
	/** 默认位置信息 */
	public static final AppLocationData locData = new AppLocationData();
	private static BaiduMapManager instance;

	private static final String TAG = BaiduMapManager.class.getSimpleName();
	private List<BranchInfo> branches;
	private BMapManager mapManager;
	private LocationClient locationClient;

	private Context context;


	private BaiduMapManager() {
	}

	public static synchronized BaiduMapManager getInstance() {
		if (instance == null) {
			instance = new BaiduMapManager();
		}
		return instance;
	}

	/**
	 * Restores the same defaults the fields start with (radius 3000, type 0, empty keyword); does
	 * nothing before getInstance has created the instance.
	 */
	public static synchronized void reset(){
		if(instance != null){
			instance.setRadius(3000);
			instance.setType(0);
			instance.setKeyword("");
		}
	}

	/**
	 * Runs setup only while mapManager is null, so repeat calls are ignored until destroy; the
	 * client gets no listener here because null is passed.
	 */
	public void init(Context ctx) {
		if (mapManager == null) {
			context = ctx;
			mapManager = new BMapManager(context);
			locationClient = LocationClientFactory.createClient(context, null);
			boolean isInitSuccess = mapManager.init(new MapPermissionListener(context));
			if (!isInitSuccess) {
				ToastUtil.showLongToast(context, "BMapManager  初始化错误!");
			}
		}
	}

	public void startLocation() {
		locationClient.start();
	}

	public void stopLocation() {
		locationClient.stop();
	}

	public void destroy() {
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
	}

	public LocationClient getLocationClient() {
		return locationClient;
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	/**
	 * 搜索半径	
	 */
	public int	radius	= 3000;
	/**
	 * 机构类型
	 */
	public int	type	= 0;
	/**
	 * 机构名关键字
	 */
	public String	keyword	= "";
	
	public int getRadius() {

		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public List<BranchInfo> getBranches() {
		return branches;
	}

	public void setBranches(List<BranchInfo> branches) {
		this.branches = branches;
	}
	
	
	/**
	 * 获取baiduMIP的当前位置
	 */
	public static GeoPoint getCurrentGeoPoint() {
		// Scales degrees by one million and truncates to int, e.g. latitude 39.9151234 gives
		// 39915123.
		return new GeoPoint((int) (locData.latitude * 1E6), (int) (locData.longitude * 1E6));
	}

	public static GeoPoint toGeoPoint(BranchInfo branch) {
		if (branch != null) {
			return new GeoPoint((int) (branch.getLatitude() * 1E6), (int) (branch.getLongitude() * 1E6));
		}
		return null;
	}

	public static BranchCriteria buildCriteria() {
		Logger.e("mLocData.longitude  :  "+locData.longitude);
		Logger.e("mLocData.latitude   :  "+locData.latitude);
		// Reads instance directly, so getInstance must have been called first or this throws
		// NullPointerException.
		return new BranchCriteria(locData.longitude,locData.latitude, instance.getRadius(), instance.getType(),instance.getKeyword());
	}
	
	public static String joinRouteTitles(MKTransitRoutePlan routePlan) {
		StringBuilder sb = new StringBuilder();
		// The separator goes only between titles: lines A, B, C give "A 转乘 B 转乘 C", and no lines
		// give an empty string.
		for (int i = 0; i < routePlan.getNumLines(); i++) {
			sb.append(routePlan.getLine(i).getTitle());
			if(i != routePlan.getNumLines() - 1){
				sb.append(" 转乘 ");
			}
		}
		return sb.toString();
	}
	
	
}
