/*
 * Map view that shows the user's position and branch markers, drives the shared location client
 * through the resume and pause lifecycle, and reverse-geocodes the position to fill in the city.
 * Construction sets zoom and click handling, adds a compass overlay and a branch overlay, binds an
 * MKSearch to this view and shows a loading dialog. onResume either starts location with GPS or
 * prompts the user to enable it. Each location callback writes into the shared
 * BaiduMapManager.locData and updates the compass overlay; only the first fix recentres the map,
 * notifies the located listener and closes the loading dialog. onPause undoes the registration and
 * stops location before the map's own pause.
 */
package com.welmenix.bocop.container.loc.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.overlay.BranchOverlay;
import com.welmenix.bocop.container.loc.overlay.CompassOverlay;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.NetUtils;

import java.util.List;

/**
 * Serves as its own location listener and search listener, so the registration made in onResume
 * must be undone in onPause.
 */
public class LocationMapView extends MapView implements BDLocationListener, MKSearchListener {
    
    protected static final String TAG = LocationMapView.class.getSimpleName();
    
    /**
     * Reverse-geocoding search bound to this view as its listener; its address result fills the
     * shared city.
     */
    protected MKSearch search;
    /**
     * Loading dialog created in init and closed on the first location fix; GpsSettingsListener
     * also closes it.
     */
    protected Dialog dialog;
    
    private CompassOverlay locationOverlay;
    private BranchOverlay branchOverlay;

    /**
     * 第一次是否定位
     */
    private boolean firstLocate = true;
    
    /**
     * Callback fired once, when the first non-null location arrives.
     */
    public interface OnLocatedListener {
        public void onLocated();
    }
    
    private OnLocatedListener locatedListener;
    
    public LocationMapView(Context context) {
        super(context);
        init();
    }

    public LocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * createLoadingDialog runs before showDialog, otherwise the null check in showDialog would
     * skip showing the loading message.
     */
    private void init() {
        configureMap();
        initOverlays();
        initSearch();
        dialog = createLoadingDialog();
        showDialog(R.string.loc_now_location);
    }
    
    /**
     * Builds the scroll-style loading dialog from DialogFactory; init stores the result in dialog.
     */
    public Dialog createLoadingDialog() {
        return DialogFactory.createScrollDialog(getContext());
    }

    private void configureMap() {
        setLongClickable(true);
        getController().setZoom(14.0F); //设置地图zoom级别
        getController().enableClick(true);
    }
    
    private void initSearch() {
        search = new MKSearch();
        search.init(BaiduMapManager.getInstance().getMapManager(), this);
    }
    
    /**
     * refresh() redraws the map after both overlays are added.
     */
    private void initOverlays() {
        locationOverlay = new CompassOverlay(getContext(), this);
        branchOverlay = new BranchOverlay(getContext(), this); // 添加自定义覆盖物
        getOverlays().add(locationOverlay);
        getOverlays().add(branchOverlay);
        refresh();
    }

    /**
     * Replaces the markers drawn by the branch overlay with the given list.
     */
    public void showBranches(List<BranchInfo> branches) {
    	branchOverlay.setBranches(branches);
    }
    
    /**
     * Any exception from setting the title or showing is caught and ignored; with no dialog it
     * does nothing.
     */
    public void showDialog(String message) {
        try {
            if (dialog != null) {
                dialog.setTitle(message);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Same as the String overload, but the title comes from a string resource.
     */
    public void showDialog(int resId) {
        try {
            if (dialog != null) {
                dialog.setTitle(getContext().getString(resId));
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Closes the loading dialog, ignoring any exception and doing nothing when it is null.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Starts the compass sensor, then either enables GPS, starts location, registers this view and
     * requests a fix, or, with GPS off, shows a prompt whose button handlers are GpsEnableListener
     * and GpsSettingsListener. The map's own onResume runs last.
     */
    @Override
    public void onResume() {
    	locationOverlay.startSensor();
    	if (NetUtils.isGPSOpen(getContext())) {
            BaiduMapManager.getInstance().getLocationClient().getLocOption().setOpenGps(true);
            BaiduMapManager.getInstance().startLocation();
            BaiduMapManager.getInstance().getLocationClient().registerLocationListener(this);
            requestLocation2();
        } else {
            Dialog alertDialog = DialogFactory.createDialog(getContext(), "提示", "您未开启GPS，开启GPS能更好的帮助您定位", "取消", "确定",
                new GpsEnableListener(this), new GpsSettingsListener(this));
            alertDialog.show();
        }
        super.onResume();
    }

    /**
     * Reverses onResume: stops the compass sensor, unregisters this view from the shared client
     * and stops location.
     */
    @Override
    public void onPause() {
    	locationOverlay.stopSensor();
    	BaiduMapManager.getInstance().getLocationClient().unRegisterLocationListener(this);
        BaiduMapManager.getInstance().stopLocation();
        super.onPause(); // MapView的onPause需要后调用
    }
    
    public void setOnLocatedListener(OnLocatedListener listener) {
    	locatedListener = listener;
    }
    
    /**
     * The new fix is delivered later to onReceiveLocation; the animation here uses whatever point
     * the manager holds at call time.
     */
    public void requestLocation2() {
    	BaiduMapManager.getInstance().getLocationClient().requestLocation();
        getController().animateTo(BaiduMapManager.getCurrentGeoPoint()); // 定位到当前位置
    }
    /**
     * Hook for subclasses, called once after the first fix; empty here.
     */
    protected void onLocationReady() {
    }
    
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored and leaves firstLocate set, so the next non-null one still
        // counts as the first.
        if (location != null) {
        	// 经纬度无效时使用默认坐标
        	BaiduMapManager.locData.latitude = location.getLatitude() < 1 ? 31.24584 : location.getLatitude();
        	// Same fallback for longitude: any value below 1 is replaced, so 0.0 becomes 121.67532
        	// while 121.5 is kept.
        	BaiduMapManager.locData.longitude = location.getLongitude() < 1 ? 121.67532 : location.getLongitude();
            // The fix radius is stored as accuracy in the shared data handed to the compass
            // overlay below.
            BaiduMapManager.locData.accuracy = location.getRadius();

        	locationOverlay.setData(BaiduMapManager.locData);
            refresh();
            // Runs once per view, because firstLocate is cleared after this block for every
            // non-null location.
            if (firstLocate) {
            	getController().animateTo(BaiduMapManager.getCurrentGeoPoint()); // 定位到当前位置
            	if (locatedListener != null) {
            		locatedListener.onLocated();
            	}
                // The located listener runs before the loading dialog closes and before
                // onLocationReady.
                dialog.dismiss();
            	onLocationReady();
            }
            // An address is requested on every fix until onGetAddrResult stores a city; after that
            // no further requests are made.
            if (BaiduMapManager.locData.city == null) {
            	requestAddress(); // 搜索具体的位置信息
            }
            firstLocate = false;
            Logger.d(TAG, "Location: lon: " + location.getLongitude() + " lat: "
                + location.getLatitude() + " city: " + BaiduMapManager.locData.city);
        }
    }
    
    /**
     * The result comes back through onGetAddrResult.
     */
    public void requestAddress() {
        search.reverseGeocode(BaiduMapManager.getCurrentGeoPoint());
    }

    /**
     * Required by BDLocationListener; POI callbacks are ignored here.
     */
    @Override
    public void onReceivePoi(BDLocation bdlocation) {
        
    }

    // 请求地址信息(省市区)的搜索回调
    @Override
    public void onGetAddrResult(MKAddrInfo result, int error) {
        // Only a non-null result with error 0 sets the city; a failure leaves it null, so the next
        // fix asks again.
        if (result != null && error == 0) {
        	BaiduMapManager.locData.city = result.addressComponents.city;
        }
    }

    /**
     * Route, bus, POI, share and suggestion results are ignored by this view.
     */
    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int error) {
        
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {
        
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
        
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
        
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult result, int error) {
        
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        
    }
}
