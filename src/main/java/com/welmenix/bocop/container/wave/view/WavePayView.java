/*
 * Runs the sound-wave payment panel. The first attach runs initViews, which puts the pay button
 * into its send state. requestFlowId asks WaveApi.getFlowId for a flow, with WavePayQueryCallback
 * receiving the reply. startPay hands flowId to a PlaybackController, raises the music volume,
 * loops an asset sound, starts the ripple and the dial, disables the button, sends message 20 to
 * WavePayCountdownHandler and schedules WavePayPollTask. The poll path goes through onPullEvent,
 * which queries user info for the current flowId, with WavePayResultCallback receiving the reply.
 * cancel undoes all of this and restores the saved volume. flowId, countdown, stopped and
 * attachedContext are package-visible state shared with those helper classes.
 */
package com.welmenix.bocop.container.wave.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.bean.WaveGetFlowIdCriteria;
import com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.welmenix.bocop.container.wave.audio.play.PlaybackController;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.IOException;

/**
 * 声波支付视图
 * 
 *
 */
@SuppressLint("HandlerLeak")
public class WavePayView extends WaveStubLayout {

	public WavePayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private AudioManager audioManager;
	/**
	 * Holds the STREAM_MUSIC level that maximizeVolume saved and cancel writes back. It stays 0
	 * until a payment has started.
	 */
	private int savedVolume = 0;

	ImageView payButton = null;
	/**
	 * Set by attach and reset. Requests, asset reads and the AudioManager lookup all use it, so
	 * attach must run before requestFlowId or startPay.
	 */
	Context attachedContext = null;

	private WaveAnimView animView;
	private WaveCircleProgressView progressView;

	/**
	 * Runs once, on the first attach. It leaves the button clickable with the send image, and the
	 * ripple and dial stopped.
	 */
	@Override
	protected void initViews() {
		payButton = (ImageView) findViewById(R.id.wave_iv_pay_wave);
		payButton.setOnClickListener(clickListener);
		payButton.setImageResource(R.drawable.wave_iv_wave_pay_send);
		payButton.setClickable(true);
		animView = (WaveAnimView) findViewById(R.id.wave_view_pay_search_animation);
		animView.stopAnimation();
		progressView = (WaveCircleProgressView) findViewById(R.id.wave_view_pay_circle_progress);
		progressView.stopProgress();
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void attach(Context activity) {
		super.attach(activity);
		this.attachedContext = activity;
		// Sets wave_send to true in the wave_sp preferences. stopPay sets the same key to false.
		SharedPreferenceUtils.setBooleanDataIntoSP("wave_sp", "wave_send", true);
	}
	
	/**
	 * Restores only the button and stops the ripple and dial. Music, the poll timer and the
	 * PlaybackController are left as they are.
	 */
	public void reset(Context activity) {
		this.attachedContext = activity;

		payButton.setImageResource(R.drawable.wave_iv_wave_pay_send);
		payButton.setClickable(true);
		SharedPreferenceUtils.setBooleanDataIntoSP("wave_sp", "wave_send", true);
		stopAnimation();
	}

	/**
	 * Set to true by stopPullTimer and to false by startPullTimer.
	 */
	boolean stopped = false;
	/**
	 * No method in this class assigns it. While it is blank, initFlow plays nothing and a poll
	 * sends an empty flow.
	 */
	String flowId = "";

	private PlaybackController flowIdHolder;
    private MediaPlayer player;
    
	/**
	 * Reuses one PlaybackController until releaseFlowId discards it. The flowId is passed on only
	 * when it is not blank.
	 */
	private void initFlow() {
		if (flowIdHolder == null)
			flowIdHolder = new PlaybackController();
		Logger.d("flowId ------->" + flowId);
		if (!TextHelper.isBlank(flowId))
			flowIdHolder.play(flowId);		
	}

	private View.OnClickListener clickListener = new WavePayClickListener(this) ;

	private JsonResponseHandler<WaveResponse> payCallback = new WavePayQueryCallback(this,WaveResponse.class);

	/**
	 * The limit and the account are added only when a pay limit is set, so the account is never
	 * sent without the limit. Every request sends an empty token and trantype 1.
	 */
	final void requestFlowId() {
		WaveGetFlowIdCriteria criteria = new WaveGetFlowIdCriteria();
		criteria.setUsrid(SessionStore.getCurrentEasyPayUserId(attachedContext));
		String lmtAmt = BaseApplication.getInstance().getWavepayInfo().getPayLmt();
		String account = BaseApplication.getInstance().getWavepayInfo().getPayAccount();
		if (!TextHelper.isBlank(lmtAmt)) {
			criteria.setLmtamt(lmtAmt);
			criteria.setAccount(account);
		}
		criteria.setToken("");
		criteria.setTrantype("1");
		WaveApi.getFlowId(attachedContext, criteria, payCallback);
	}

	/**
	 * This field is static and not final, so changing it affects the next startPay of every
	 * WavePayView.
	 */
	static int defaultCountdown = 60;

	/**
	 * The flow sound and volume are set before the music starts. The button is disabled so that a
	 * second tap cannot restart the sequence. countdown is reset before message 20 is sent.
	 */
	final void startPay() {
		initFlow();
		maximizeVolume(attachedContext);
		playMusic();
		// sending state
		startSendAnimation();
		payButton.setClickable(false);
		countdown = defaultCountdown;
		handler.sendEmptyMessage(20);
		startPullTimer();
	}

	int countdown = defaultCountdown;

	private Handler handler = new WavePayCountdownHandler(this);

	/**
	 * Reached only through cancel, which restores the volume after this returns.
	 */
	private void stopPay() {
		SharedPreferenceUtils.setBooleanDataIntoSP("wave_sp", "wave_send", false);
		stopAnimation();
		payButton.setImageResource(R.drawable.wave_iv_wave_pay_send);
		payButton.setClickable(true);
		releaseFlowId();
		stopMusic();
		countdown = -1;
		stopPullTimer();
	}

	private void startSendAnimation() {
		if (animView != null)
			animView.startRipple(true);
		if (progressView != null)
			progressView.startProgress();
	}

	final void stopAnimation() {
		if (animView != null)
			animView.stopAnimation();
		if (progressView != null)
			progressView.stopProgress();
	}

	/**
	 * Sets STREAM_MUSIC to 60% of its maximum, truncated. For example, a maximum of 15 gives (int)
	 * 9.0 = 9. The current level is saved first so that restoreVolume can put it back. A flags
	 * value of 0 shows no volume UI.
	 */
	private void maximizeVolume(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int totalMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (0.6 * totalMax), 0);
	}

	/**
	 * Does nothing if maximizeVolume never ran, because audioManager is still null then.
	 */
	private void restoreVolume(int volume) {
		if (audioManager != null) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}
	}

	/**
	 * The MediaPlayer is built once and reused until stopMusic releases it. If the asset cannot be
	 * opened, the player is kept without a data source, and the exception from prepare is caught
	 * and printed.
	 */
	private void playMusic() {
		Logger.d("play music");
		if (player == null) {
			player = new MediaPlayer();
			AssetFileDescriptor fd;
			try {
				fd = attachedContext.getAssets().openFd("boc.m4r");
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				player.setLooping(true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// prepare and start run only when the player is not already playing, so a second call
			// during playback changes nothing.
			if (!player.isPlaying()) {
				player.prepare();
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handler() binds to the creating thread's Looper. Here it carries only timerTask.
	 */
	Handler pullHandler = new Handler();
	
	private Runnable timerTask = new WavePayPollTask(this);
	
	/**
	 * The first poll runs 5000 ms after the start. The application-wide IsWavePull flag is set to
	 * true here and to false in stopPullTimer.
	 */
	private void startPullTimer() {
		stopped = false;
		BaseApplication.getInstance().setIsWavePull(true);
		pullHandler.postDelayed(timerTask, 5000);
	}
	
	/**
	 * removeCallbacks does nothing when no task is queued, so a repeated call only resets the two
	 * flags.
	 */
	final void stopPullTimer() {
		Logger.d("wavepay stop timer");
		stopped = true;
		BaseApplication.getInstance().setIsWavePull(false);
		pullHandler.removeCallbacks(timerTask);
	}
	
	/**
	 * Uses the flowId field as it is at poll time, not a value captured at startPay.
	 */
	final void onPullEvent() {
		Logger.d("pull event  flowId----"+"->"+flowId);
		queryUserInfo(flowId);
	}
	
	private JsonResponseHandler<WaveResponse> userInfoCallback = new WavePayResultCallback(this,WaveResponse.class);
	
	/**
	 * Each poll sends the session user, the flow, the current pay limit and flag 1. The three
	 * boolean arguments to getUsrInfo are false, true and false, and their meaning is defined in
	 * WaveApi.
	 */
	private void queryUserInfo(String flowId) {
		Logger.d("queryWaveUserInfo----------->");
		WaveGetUsrInfoCriteria criteria = new WaveGetUsrInfoCriteria();
		criteria.setUsrid(SessionStore.getCurrentEasyPayUserId(attachedContext));
		criteria.setFlow(flowId);
		criteria.setLmtamt(BaseApplication.getInstance().getWavepayInfo().getPayLmt());
		criteria.setFlag("1");
		WaveApi.getUsrInfo(attachedContext,criteria,userInfoCallback,false,true,false);
	}
	
	/**
	 * Stops playback and discards the controller, so the next initFlow creates a fresh one.
	 */
	final void releaseFlowId() {
		if (flowIdHolder != null) {
			flowIdHolder.stop();
			flowIdHolder = null;
		}
	}
	
	/**
	 * The player is stopped, released and set to null only while it is playing. An idle player is
	 * kept for playMusic to reuse.
	 */
	final void stopMusic() {
		try {
			if (player != null && player.isPlaying()) {
				player.stop();
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * stopPay resets the button, flow playback, music, countdown and polling. Then the volume
	 * saved by the last maximizeVolume is restored.
	 */
	public void cancel() {
		stopPay();
		restoreVolume(savedVolume);
	}
}
