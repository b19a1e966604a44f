/*
 * Shows a one-dimensional dynamic payment code with a 60-step countdown dial. The first attach
 * runs initViews, which binds the views, hides the code container and requests a code through
 * WaveApi.getBarCode with BarCodeQueryCallback. startTimer shows the container, starts the dial,
 * disables the refresh image and posts OneDimenPayRefreshTask after one second. Each tick lowers
 * countdown by one and sends the new value to OneDimenPayCountdownHandler. When countdown reaches
 * 0, stopTimer hides the code and re-enables refresh.
 */
package com.welmenix.bocop.container.wave.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.bean.WaveBarCodeCriteria;
import com.welmenix.bocop.container.wave.bean.WaveBarCodeResponse;
import com.dratania.ofa.log.Logger;

/**
 * 一维动态码展示
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class WaveOneDimenPayView extends WaveStubLayout {

	public WaveOneDimenPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private LinearLayout container;
	ImageView timerLoadingView = null;

	ImageView barCodeView;
	TextView hintText;
	TextView loadingText = null;

	private WaveCircleProgressView progressView;
	@Override
	protected void initViews() {
		container = (LinearLayout) findViewById(R.id.wave_llt_onedimen);
		timerLoadingView = (ImageView) findViewById(R.id.wave_iv_timer_loading);
		barCodeView = (ImageView) findViewById(R.id.wave_iv_onedimen);
		hintText = (TextView) findViewById(R.id.wave_tv_onedimen);
		loadingText = (TextView) findViewById(R.id.wave_tv_loading);
		progressView = (WaveCircleProgressView) findViewById(R.id.wave_view_onedimen_circle_progress);
		
		// The refresh image is made unclickable by startTimer and clickable again by stopTimer, so
		// taps on it count only while no countdown is running.
		timerLoadingView.setOnClickListener(clickListener);
		container.setVisibility(View.INVISIBLE);
		requestBarCode();
	}
	
	@Override
	protected void initData() {

	}
	
	@Override
	public void attach(Context activity) {
		super.attach(activity);
	}

	private View.OnClickListener clickListener = new WaveOneDimenPayClickListener(this);

	/**
	 * One callback instance is reused for every code request this view makes.
	 */
	private JsonResponseHandler<WaveBarCodeResponse> responseCallback 
		= new BarCodeQueryCallback(this, WaveBarCodeResponse.class);

	/**
	 * Only the open ID is set, and it is read from the session on each call. The view's own
	 * getContext() is used, not the context field.
	 */
	final void requestBarCode() {
		WaveBarCodeCriteria criteria = new WaveBarCodeCriteria();
		criteria.setUserOpenID(SessionStore.getCurrentEasyPayUserId(getContext()));
		WaveApi.getBarCode(getContext(),criteria,responseCallback);
	}

	/**
	 * The countdown restarts at 60 and the first task run is posted 1000 ms later. Each tick
	 * lowers countdown by one, so stopTimer runs on the 60th tick after a start.
	 */
	final void startTimer() {
		container.setVisibility(View.VISIBLE);
		progressView.startProgress();
		timerLoadingView.setClickable(false);
		countdown = 60;
		handler.postDelayed(timerTask, 1000);
	}

	final void stopTimer() {
		Logger.d("onedimen stop timer");
		// Only the pending timer task is removed. Messages already sent to pullHandler are left in
		// place.
		handler.removeCallbacks(timerTask);
		container.setVisibility(View.INVISIBLE);
		progressView.stopProgress();
		loadingText.setText("刷新");
		timerLoadingView.setClickable(true);
	}

	int countdown = 60;

	/**
	 * Handler() binds to the Looper of the thread that creates the view, so timerTask runs on that
	 * thread.
	 */
	Handler handler = new Handler();
	private Runnable timerTask = new OneDimenPayRefreshTask(this);

	/**
	 * Receives each tick as a message with what = 1 and the countdown, boxed as an Integer, in
	 * obj.
	 */
	private Handler pullHandler  = new OneDimenPayCountdownHandler(this);

	final void tick() {
		countdown--;
		Logger.d("pullTimer --->" + countdown);

		Message message = Message.obtain();
		message.what = 1;
		message.obj = countdown;
		pullHandler.sendMessage(message);
		// The message is sent before the zero check, so the handler also receives the final value
		// 0.
		if (countdown == 0) {
			stopTimer();
		}
	}

	/**
	 * Requests a fresh code without touching the timer, so a running countdown keeps going.
	 */
	public void resume(Context activity) {
		this.context = activity;
		requestBarCode();
	}

	public void stopRefresh() {
		stopTimer();
	}
}
