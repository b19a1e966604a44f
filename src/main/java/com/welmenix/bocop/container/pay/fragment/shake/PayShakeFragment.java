/*
 * Runs the shake screen. While resumed, it listens for shakes and for location fixes, and one
 * shake vibrates the phone, animates the tree view and asks the server for users near the last
 * fix. The mode read from the launching intent is sent with the request and also decides what
 * follows a reply: mode 0 shows the success screen, and mode 1 shows the user selection screen
 * with the returned list. The shakeDone and requesting flags are shared with ReloadTask and
 * UserListCallback; they block new shakes and requests until the reset posted 500 ms after each
 * outcome clears them.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.ui.ShakeDetector;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserCriteria;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserOutterResponse;
import com.welmenix.bocop.container.pay.view.PayShakeTreeView;

import java.util.List;

/**
 * 摇一摇页面
 * 
 */
public class PayShakeFragment extends BaseFragment implements BDLocationListener {

	/**
	 * Single cached instance handed out by getInstance; it is created on the first call and never
	 * cleared, so later calls return the same fragment with its fields as left.
	 */
	private static PayShakeFragment instance;
	// 神树
	PayShakeTreeView treeView;
	// 提示消息
	private TextView messageView;
	// 与其他人配对的功能管理器
	private ShakeDetector detector;

	private ShakeHandler shakeListener;
	// 百度地图
	private BDLocation location;
	/**
	 * Set by the first shake so that later shakes are ignored; cleared on resume and by
	 * ReloadTask.
	 */
	boolean shakeDone = false;
	/**
	 * True from the moment a user request is sent until ReloadTask clears it; while it is set, a
	 * new shake only schedules a reset.
	 */
	boolean requesting = false;
	// 模式，摇入(0)还是摇出(1)
	private int mode;
	// 异步处理器
	private Handler handler = new Handler();

	/**
	 * Filled by UserListCallback with the returned users minus the current user, then read by
	 * showResult.
	 */
	List<PayShakeUserInfo> users;

	public static PayShakeFragment getInstance() {
		if (instance == null) {
			instance = new PayShakeFragment();
		}

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = obtainTitleContentView(R.layout.pay_fragment_shake, container);
		messageView = (TextView) contentView.findViewById(R.id.pay_tv_shake_msg);
		treeView = (PayShakeTreeView) contentView.findViewById(R.id.pay_view_shake);
		return contentView;
	}

	@Override
	public void init() {

		// The default of 1 applies when the intent has no mode extra, and any value other than 0
		// picks the out title and message here.
		mode = getActivity().getIntent().getIntExtra("mode", 1);
		getTitlebarView().setTitle(mode == 0 ? R.string.pay_shake_title_in : R.string.pay_shake_title_out);
		messageView.setText(mode == 0 ? R.string.pay_shake_msg_in : R.string.pay_shake_msg_out);

		shakeListener = new ShakeHandler();
	}

	@Override
	public void onPause() {
		// Relies on onResume having created the detector; stopping it and unregistering the
		// location listener ends both event sources while the screen is hidden.
		detector.stop();
		BaiduMapManager.getInstance().getLocationClient().unRegisterLocationListener(PayShakeFragment.this);
		BaiduMapManager.getInstance().stopLocation();
		super.onPause();
	}

	@Override
	public void onResume() {
		// A fresh detector is built on each resume and the shake flag is cleared, so a shake left
		// unfinished before the pause no longer blocks new ones.
		shakeDone = false;
		detector = new ShakeDetector(getActivity());
		detector.start();
		detector.setShakeListener(shakeListener);
		// 开启定位
		BaiduMapManager.getInstance().startLocation();
		BaiduMapManager.getInstance().getLocationClient().registerLocationListener(PayShakeFragment.this);
		// Asks for a fix right away; the result arrives later through onReceiveLocation, and if no
		// earlier fix is stored, shakes cannot send a request until then.
		requestLocation();
		super.onResume();
	}

	private void requestLocation() {

		BaiduMapManager.getInstance().getLocationClient().requestLocation();
	}

	private void requestUsers() {
		// With a request already running or no fix yet, the shake is dropped: a reset is scheduled
		// so the tree stops and the flags clear after 500 ms, and a toast reports that location is
		// still in progress.
		if (requesting == true || location == null) {
			scheduleReset();
			showShortToast(R.string.pay_gps_locating);
			return;
		}

		PayShakeUserCriteria criteria = new PayShakeUserCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
		criteria.setStatus(Integer.toString(mode));
		// A coordinate below 1 is replaced by a fixed value, e.g. a longitude of 0.0 is sent as
		// "121.664002"; these fallbacks differ from the ones onReceiveLocation writes to locData.
		criteria.setLongitude(Double.toString(((location.getLongitude() < 1) ? 121.664002 : location.getLongitude())));
		criteria.setLatitude(Double.toString(((location.getLatitude() < 1) ? 31.242960 : location.getLatitude())));

		PayApi.createShakeUser(getActivity(), criteria, userCallback);
		// The flag is cleared only by the reset that every outcome in UserListCallback schedules.
		requesting = true;
	}

	private void startShakeFlow() {
		Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern is no delay, a 1000 ms buzz, then a zero-length pause and buzz; -1 plays it
		// once without repeating.
		vibrator.vibrate(new long[] { 0, 1000, 0, 0 }, -1);
		requestUsers();
	}

	final void showResult() {
		// The reply may arrive after the activity is gone or finishing, in which case no fragment
		// transaction is attempted.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// In mode 1, an empty list (for example when the only match was the current user) ends
		// with a toast instead of the selection screen.
		if (mode == 1 && users.size() == 0) {
			showShortToast(R.string.pay_shake_pair_failed_empty);
			return;
		}

		if (mode == 0) {
			// 创建配对成功fragment
			PayShakeSuccessFragment target = PayShakeSuccessFragment.getInstance();
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_shake_content, target).addToBackStack(null).commit();
		}

		if (mode == 1) {
			// 创建用户选择fragment，并显示
			PayShakeSelectFragment target = PayShakeSelectFragment.getInstance();
			// Set before the screen is shown, since the select screen builds its adapter from
			// whatever list it holds.
			target.setUsers(users);
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_shake_content, target).addToBackStack(null).commit();
		}
	}

	final void scheduleReset() {
		// Each call posts a separate ReloadTask on the main-thread handler, and it runs 500 ms
		// later whether or not the screen is still showing.
		handler.postDelayed(new ReloadTask(this), 500);
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}

	@Override
	public void onReceiveLocation(BDLocation tempLocation) {
		// 保存地理位置
		location = tempLocation;

		// Copies the fix into BaiduMapManager's shared locData, using other fixed fallbacks when a
		// value is below 1.
		BaiduMapManager.locData.latitude = ((location.getLatitude() < 1) ? 31.245840 : location.getLatitude());

		BaiduMapManager.locData.longitude = ((location.getLongitude() < 1) ? 121.675320 : location.getLongitude());
	}

	class ShakeHandler implements ShakeDetector.ShakeListener {

		@Override
		public void onShake() {
			// Only the first shake since the last reset starts the flow, so repeated detector
			// events during one motion send a single request.
			if (shakeDone == false) {
				shakeDone = true;
				treeView.startShake();
				// 震动，然后请求用户列表
				startShakeFlow();
			}
		}
	}

	/**
	 * One callback object serves every request this fragment sends and holds a reference back to
	 * it.
	 */
	private JsonResponseHandler<PayShakeUserOutterResponse> userCallback = new UserListCallback(this, PayShakeUserOutterResponse.class);

}
