/*
 * A shake-to-pair screen: when a shake is detected it vibrates, animates the tree view and sends
 * the user id, the in/out mode and the latest location fix to the pairing service. onResume builds
 * a new shake detector and starts location updates, and onPause stops both, so shakes and fixes
 * are only handled while the screen is visible. Location fixes land in mLocation through
 * onReceiveLocation and are read when a shake arrives. isLoading and isRequested gate repeat
 * shakes and repeat requests. The handler built with this fragment receives the reply;
 * gotoPayPairFragment then replaces this screen with the success screen (in mode) or the payee
 * picker (out mode).
 */
package com.welmenix.bocop.container.fragment.shake;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.shake.ShakeUserCriteria;
import com.welmenix.bocop.container.bean.shake.ShakeUserInfo;
import com.welmenix.bocop.container.bean.shake.ShakeUserOutterResponse;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.manager.ShakeDetector;
import com.welmenix.bocop.container.manager.location.LifecycleManager;
import com.welmenix.bocop.container.service.shake.BalanceService;
import com.welmenix.bocop.container.view.ShakeTreeView;

import java.util.List;

public class ShakeFragment extends BaseFragment implements BDLocationListener {
	/**
	 * Key of the int extra read from the host activity's intent in init; when it is absent, init
	 * falls back to VALUE_MODE_OUT.
	 */
	public static final String EXTRA_MODE = "mode";
	public static final int VALUE_MODE_IN = 0;
	public static final int VALUE_MODE_OUT = 1;
	private static final String TAG = "ShakeFragment";
	ShakeTreeView mShakeView;
	private int mMode;
	private TextView mTvShakeMsg;
	/**
	 * Payee list that is not filled in this file; gotoPayPairFragment checks its size in out mode
	 * and hands it to the picker.
	 */
	List<ShakeUserInfo> mData;
	private BDLocation mLocation;

	private static ShakeFragment sShakeFragment;

	private Handler mHandler = new Handler();

	private ShakeListener myShakeListener;// 这里是手机震动检测类
	private ShakeDetector shakeDetector;

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static ShakeFragment getInstance() {
		if (sShakeFragment == null) {
			sShakeFragment = new ShakeFragment();
		}
		return sShakeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = obtainTitleContentView(R.layout.fragment_shake, container);
		mTvShakeMsg = (TextView) view.findViewById(R.id.tv_shake_msg);
		mShakeView = (ShakeTreeView) view.findViewById(R.id.shake_view);
		return view;
	}

	@Override
	public void init() {
		Intent arguments = getActivity().getIntent();
		// The mode picks the title and hint text here and is also sent to the server as the
		// request status.
		mMode = arguments.getIntExtra(EXTRA_MODE, VALUE_MODE_OUT);
		getTitlebarView().setTitle(mMode == VALUE_MODE_IN ? R.string.shake_title_in : R.string.shake_title_out);
		mTvShakeMsg.setText(mMode == VALUE_MODE_IN ? R.string.shake_msg_in : R.string.shake_msg_out);
		myShakeListener = new ShakeListener();// 创建监听对象
	}

	@Override
	public void onPause() {
		// Stops the detector made in onResume, which builds a new one each time, so that only one
		// is listening at a time.
		shakeDetector.stop();
		LifecycleManager.getInstance().getLocationClient().unRegisterLocationListener(this);
		LifecycleManager.getInstance().stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Cleared so that the first shake after coming back is accepted by ShakeListener.
		isLoading = false;
		shakeDetector = new ShakeDetector(getActivity());
		shakeDetector.start();// 开始
		shakeDetector.setOnShakeListener(myShakeListener);
		LifecycleManager.getInstance().start();
		// The listener is registered before requestLocation so the fix that comes back reaches
		// onReceiveLocation.
		LifecycleManager.getInstance().getLocationClient().registerLocationListener(this);
		requestLocation();
		super.onResume();
	}

	private void requestLocation() {
		LifecycleManager.getInstance().getLocationClient().requestLocation();
	}

	/** 只请求一次 */
	boolean isLoading = false;
	/**
	 * 只请求一次
	 */
	boolean isRequested = false;

	private void shakeUserAdd() {// 摇一摇
		// Without a fix, or after a request was already sent, no request is made: the shake is
		// released after the delay and the locating hint is shown.
		if (isRequested || mLocation == null) {
			loadingDone();
			showShortToast(R.string.gps_locating);
			return;
		}

		// 请求配对
		ShakeUserCriteria requestData = new ShakeUserCriteria();
		String userid = UserIdProvider.getUserId(getActivity());
		requestData.setUserid(userid);
		// Mode sent as text, "0" for in and "1" for out.
		requestData.setStatus("" + mMode);
		requestData.setLongitude(Double.toString(mLocation.getLongitude()));// 经纬度
		requestData.setLatitude(Double.toString(mLocation.getLatitude()));

		// The reply arrives later through checkHandler; isRequested is set right after the call is
		// dispatched.
		BalanceService.shakeUserAdd(getActivity(), requestData, checkHandler);
		isRequested = true;
	}

	class ShakeListener implements ShakeDetector.ShakeDetectorListener {

		@Override
		public void onShake() {
			// 防止重复识别
			if (!isLoading) {
				isLoading = true;
				mShakeView.shake();
				startShake();
			}
		}
	}

	private void startShake() {// 做震动
		Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
		// Starts at once, vibrates for 1000 ms, then has zero-length off and on steps; the repeat
		// index -1 plays the pattern only once.
		long[] pattern = { 0, 1000, 0, 0 }; // OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);

		shakeUserAdd();
	}

	final void gotoPayPairFragment() {
		FragmentActivity activity = getActivity();
		// The reply can arrive after the fragment has left its activity, in which case nothing is
		// shown.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		if (mMode == VALUE_MODE_OUT && mData.size() == 0) {
			showShortToast(R.string.shake_pair_failed_empty);
			return;
		}

		Fragment f = null;
		// Both branches replace the fl_shake_content container and add the change to the back
		// stack, so Back returns to this screen.
		if (mMode == VALUE_MODE_IN) {
			f = ShakePairSuccessFragment.getInstance();
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_shake_content, f)
					.addToBackStack(null).commit();
		}

		if (mMode == VALUE_MODE_OUT) {
			f = ShakePaySelectFragment.getInstance();
			((ShakePaySelectFragment) f).setData(mData);
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_shake_content, f)
					.addToBackStack(null).commit();
		}
	}

	final void loadingDone() {
		// Releases the shake lock after 500 ms through LoadingDoneTask, which is given this
		// fragment.
		mHandler.postDelayed(new LoadingDoneTask(this), 500);

	}

	private ResponseHandler<ShakeUserOutterResponse> checkHandler = new ShakeUserResponseHandler(this,
			ShakeUserOutterResponse.class);

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Each fix overwrites the previous one, so a shake always uses the latest fix.
		this.mLocation = location;
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
