/*
 * Runs the shake-to-find-nearby-users screen. startLocation starts a shake detector and a Baidu
 * location request, and onReceiveLocation keeps the latest fix. queryNearbyUsers sends that fix,
 * the user id and the status to PayApi, and the querySent flag lets this happen only once until it
 * is cleared. Results replace the shared users list and then move the view on. The alerted flag
 * makes a shake notify the view only once until setAlerted clears it.
 */
package com.welmenix.bocop.container.pay.mvp.shake;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserCriteria;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserOutterResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.shake.PayShakeStartView;
import com.welmenix.bocop.container.pay.ui.ShakeDetector;
import com.welmenix.bocop.container.pay.ui.ShakeDetector.ShakeListener;

import java.util.ArrayList;
import java.util.List;

public class ShakeNearbyPresenter implements BDLocationListener {
	
	/**
	 * Holds the shake detector, not a location source. It is created in startLocation, and
	 * stopLocation needs it, so startLocation must run first.
	 */
	private ShakeDetector locationManager;
	/**
	 * Replaced by each fix delivered to onReceiveLocation; queryNearbyUsers reads whatever fix is
	 * held at that moment.
	 */
	private BDLocation location;
	private ShakeStartCallback startListener;
	private PayShakeStartView view;
	private int status;
	private boolean alerted = false;
	private boolean querySent = false;
	
	private List<PayShakeUserInfo> users;
	/**
	 * Saved when a query is sent so handleNearbyUsers can drop the user's own entry from the
	 * results.
	 */
	private String custNo;
	
	public ShakeNearbyPresenter(PayShakeStartView view, int status) {
		this.view = view;
		this.status = status;
		
		location = new BDLocation();
		startListener = new ShakeStartCallback();
		users = new ArrayList<PayShakeUserInfo>();
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setAlerted(boolean alerted) {
		this.alerted = alerted;
	}
	
	public void setQuerySent(boolean querySent) {
		this.querySent = querySent;
	}
	
	public List<PayShakeUserInfo> getUsers() {
		return users;
	}
	
	public void startLocation(Context context) {
		locationManager = new ShakeDetector(context);
		// The detector starts listening before the listener is attached, and the first detected
		// shake goes to ShakeStartCallback.
		locationManager.startListening();
		locationManager.addListener(startListener);
		
		// The client is started, this presenter is registered as its listener, and then a single
		// fix is requested; results arrive in onReceiveLocation.
		BaiduMapManager.getInstance().startLocation();
		BaiduMapManager.getInstance().getLocationClient().registerLocationListener(this);
		BaiduMapManager.getInstance().getLocationClient().requestLocation();
	}
	
	public void stopLocation() {
		locationManager.stopListening();
		BaiduMapManager.getInstance().getLocationClient().unRegisterLocationListener(this);
		BaiduMapManager.getInstance().stopLocation();
	}
	
	public void vibrateAndQuery(Context context) {
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern gives no delay, 1000 ms of vibration, then zero-length pauses; a repeat
		// index of -1 plays it once.
		long[] pattern = { 0, 1000, 0, 0 };
		vibrator.vibrate(pattern, -1);

		queryNearbyUsers(context);
	}
	
	public void queryNearbyUsers(Context context) {
		
		// A second shake after a query has gone out takes the else branch, so only one request is
		// in flight until setQuerySent(false).
		if (!querySent && location != null) {
			custNo = SessionStore.getCurrentEasyPayUserId(context);
			PayShakeUserCriteria criteria = new PayShakeUserCriteria();
			criteria.setCustNo(custNo);
			// The status int is sent as text, for example 2 becomes "2".
			criteria.setStatus(Integer.toString(status));
			// 定位无效时使用默认坐标
			criteria.setLongitude(Double.toString(location.getLongitude() < 1 ? 121.664002 : location.getLongitude()));
			// Any latitude below 1, including 0 or a negative value, is replaced, so 0.0 is sent
			// as "31.24296".
			criteria.setLatitude(Double.toString(location.getLatitude() < 1 ? 31.242960 : location.getLatitude()));
			
			PayApi.queryShakeUser(context, criteria, new NearbyUsersCallback());
			// The flag is set right after sending. NearbyUsersCallback never clears it, so a new
			// query needs setQuerySent(false).
			querySent = true;
		} else {
			// Reached when a query was already sent. The view ends the shake state and shows that
			// it is locating.
			view.onShakeStart();
			view.showLocating();
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation loc) {
		location = loc;
		// 定位无效时使用默认坐标
		BaiduMapManager.locData.latitude = loc.getLatitude() < 1 ? 31.245840 : loc.getLatitude();
		BaiduMapManager.locData.longitude = loc.getLongitude() < 1 ? 121.675320 : loc.getLongitude();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
	
	public class NearbyUsersCallback extends JsonResponseCallback {

		public NearbyUsersCallback() {
		}

		@Override
		public void onSuccess(Object response) {
			handleNearbyUsers((PayShakeUserOutterResponse) response);
		}

		public void handleNearbyUsers(PayShakeUserOutterResponse response) {
			users.clear();
			if (response.getSaplist() != null) {
				for (PayShakeUserInfo user : response.getSaplist()) {
					// Drops the current user's own entry. The list is cleared first, so each
					// query replaces the previous results.
					if (!user.getIncomeusrid().equals(custNo)) {
						users.add(user);
					}
				}
			}
			// onShakeStart runs before navigateNext, so the shake state ends before the view moves
			// on.
			view.onShakeStart();
			view.navigateNext();
		}
		
		@Override
		public void onError(ResponseError error) {
			// On error or failure the view only leaves the shake state; users keeps the previous
			// results.
			view.onShakeStart();
		}
		
		@Override
		public void onFailure() {
			view.onShakeStart();
		}
	}
	
	public class ShakeStartCallback implements ShakeListener {

		@Override
		public void onShake() {
			// The first shake after a reset calls onPairSuccess once; later shakes do nothing
			// until setAlerted(false).
			if (!alerted) {
				alerted = true;
				view.onPairSuccess();
			}
		}
		
	}
}
