/*
 * Map view that tracks the device position, marks it on a location overlay and shows branches on a
 * second overlay. Construction sets up the map, the overlays and an address search, then shows a
 * loading dialog until the first fix arrives. The host must forward onResume and onPause: resume
 * starts LifecycleManager's location client and registers this view as its listener, and pause
 * undoes both. Each fix updates LifecycleManager.locationData. The first fix also centres the map,
 * notifies the LoadedListener and closes the dialog. While no city is known, each fix requests a
 * reverse geocode, and onGetAddrResult stores the city it returns.
 */
package com.welmenix.bocop.container.view.location;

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
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.location.map.BranchOverlay;
import com.welmenix.bocop.container.location.map.LifecycleManager;
import com.welmenix.bocop.container.location.map.LocationOverlay;
import com.welmenix.bocop.container.utils.GpsUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;

import java.util.List;

/**
 * 定位类.
 * 
 * 
 */
public class LocationMapView extends MapView implements BDLocationListener,
		MKSearchListener {

	/** LOG TAG. */
	protected static final String TAG = LocationMapView.class.getSimpleName();

	protected MKSearch search;

	private LoadedListener listener;

	protected Dialog loadingDialog;
	/**
	 * True until the first non-null location is handled; it gates the one-time centring, the
	 * callback and the closing of the dialog.
	 */
	private boolean firstFix = true;

	/** 网点图层. */
	private BranchOverlay branchOverlay;

	/** 当前位置图层. */
	private LocationOverlay locationOverlay;

	public static interface LoadedListener {
		public void onLoaded();
	}

	/**
	 * 构造方法.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public LocationMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LocationMapView(Context context) {
		super(context);
		init();
	}

	/**
	 * The dialog is created last and shown at once, so it stays open until the first fix in
	 * onReceiveLocation dismisses it.
	 */
	private void init() {
		// 初始化map view
		configureMap();
		setupOverlays();

		// 进行地址描述搜索初始化
		setupSearch();

		loadingDialog = createDialog();
		// 显示定位的dialog
		showDialogWithTitleRes(R.string.loc_now_location);
	}

	public Dialog createDialog() {
		return ConfirmDialog.createLoadingDialog(getContext());
	}

	/**
	 * 配置map view.
	 */
	private void configureMap() {
		// 允许长按
		this.setLongClickable(true);
		// 设置缩放比例
		getController().setZoom(14.0F);
		// 允许点击
		getController().enableClick(true);
	}

	/**
	 * 初始化搜索类对象.
	 */
	private void setupSearch() {

		// The search reports back to this view through the MKSearchListener methods, and only
		// onGetAddrResult acts on the result.
		search = new MKSearch();
		// 设置初始化监听
		search.init(LifecycleManager.getInstance().getMapManager(), this);
	}

	/**
	 * 初始化检索单元显示浮层类.
	 */
	private void setupOverlays() {
		// 当前位置信息
		locationOverlay = new LocationOverlay(
				getContext(), this);
		// 网点位置信息
		branchOverlay = new BranchOverlay(getContext(),
				this);
		getOverlays().add(locationOverlay);
		getOverlays().add(branchOverlay);

		// 刷新地图
		refresh();

	}

	/**
	 * 设置网点信息.
	 * 
	 * @param infos
	 */
	public void setBranches(List<BranchInfo> infos) {
		// The branch markers are replaced through the overlay; no map refresh is done here.
		branchOverlay.setBranches(infos);
	}

	/**
	 * 显示一个带有标题的加载框.
	 * 
	 * @param title
	 *            标题
	 **/
	public void showDialogWithTitle(String title) {
		// A null dialog is ignored, and any exception while setting the title or showing is caught
		// and dropped.
		try {
			if (null != loadingDialog) {
				loadingDialog.setTitle(title);
				loadingDialog.show();

			}
		} catch (Exception e) {

		}
	}

	/**
	 * 显示一个带有标题的加载框.
	 * 
	 * @param titleRes
	 *            标题资源id
	 **/
	public void showDialogWithTitleRes(int titleRes) {
		// Same guards as showDialogWithTitle, after resolving the title from the resource id.
		try {
			if (null != loadingDialog) {
				loadingDialog.setTitle(getContext().getString(titleRes));
				loadingDialog.show();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 关闭dialog
	 */
	public void dismissDialog() {
		try {
			if (null != loadingDialog) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 恢复定位，GPS未开启时提示用户.
	 */
	@Override
	public void onResume() {
		// If GPS is off, this method starts no location updates itself and only shows the prompt
		// dialog.
		locationOverlay.resume();

		// 检查GPS是否开启
		if (GpsUtils.isGpsEnabled(this.getContext())) {
			// GPS is enabled in the client options before start.
			LifecycleManager.getInstance().getLocationClient().getLocOption().setOpenGps(true);

			LifecycleManager.getInstance().start();
			// 注册监听器
			LifecycleManager.getInstance().getLocationClient().registerLocationListener(this);
			// 请求定位
			requestLocation2();
		} else {
			// 提醒设置gps
			ConfirmDialog
					.createConfirmDialog(
							this.getContext(),
							"提示",
							"您未开启GPS，开启GPS能更好的帮助您定位",
							"取消",
							"确定",
							new PositiveClickListener(this),
							new NegativeClickListener(this))
					.show();
		}

		// The map's own resume runs after the location setup in both branches.
		super.onResume();
	}

	/**
	 * 暂停定位.
	 */
	@Override
	public void onPause() {
		// Reverses onResume: pauses the overlay, unregisters this listener and stops the client
		// before the map itself pauses.
		locationOverlay.pause();
		LifecycleManager.getInstance().getLocationClient().unRegisterLocationListener(this);
		LifecycleManager.getInstance().stop();
		super.onPause();
	}

	public void setListener(LoadedListener listener) {
		this.listener = listener;
	}

	/**
	 * The map centres on the point LifecycleManager already holds, which may be an earlier or
	 * default position; the requested fix is handled by onReceiveLocation.
	 */
	public void requestLocation2() {
		LifecycleManager.getInstance().getLocationClient().requestLocation();

		getController().animateTo(LifecycleManager.getCurrentPoint());
	}

	/**
	 * Hook for subclasses, called once after the first fix; it is empty here.
	 */
	protected void onFirstLocation() {

	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		// A null location is ignored and leaves firstFix set.
		if (location != null) {
			// 无有效定位时使用默认坐标
			LifecycleManager.locationData.latitude = location.getLatitude() < 1 ? 31.24584
					: location.getLatitude();
			// As with latitude above, a longitude below 1, for example 0.0, is replaced by a fixed
			// default.
			LifecycleManager.locationData.longitude = location.getLongitude() < 1 ? 121.67532
					: location.getLongitude();
			// The fix's radius is stored as the accuracy, next to the coordinates.
			LifecycleManager.locationData.accuracy = location.getRadius();
			// 设置新的定位地址信息
			locationOverlay.setData(LifecycleManager.locationData);
			refresh();

			// Only the first fix recentres the map; later fixes update the overlay without moving
			// the view.
			if (firstFix) {
				// 移动地图到当前位置
				getController().animateTo(LifecycleManager.getCurrentPoint());
				if (listener != null) {

					listener.onLoaded();
				}
				// 定位成功后，关闭dialog
				loadingDialog.dismiss();

				// 回调处理
				onFirstLocation();

			}
			// A reverse geocode is requested on every fix until onGetAddrResult stores a city.
			if (LifecycleManager.locationData.city == null) {
				reverseGeocode();
			}
			firstFix = false;
			Logger.d(TAG, "Location: lon: " + location.getLongitude() + " lat: "
					+ location.getLatitude() + " city: " + LifecycleManager.locationData.city);
		}
	}

	/**
	 * Looks up the address of the current point; the answer arrives in onGetAddrResult.
	 */
	public void reverseGeocode() {
		//根据定位结果获取地址
		search.reverseGeocode(LifecycleManager.getCurrentPoint());
	}
	
	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}

	@Override
	public void onGetAddrResult(MKAddrInfo info, int result) {
		// The city is stored only when info is non-null and result is 0. In any other case city
		// stays null, so the next fix asks again.
		if (info != null && result == 0) {
			//保存用户所在城市
			LifecycleManager.locationData.city = info.addressComponents.city;
		}
	}

	/**
	 * Route, bus, POI, share and suggestion results are not used by this view.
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
