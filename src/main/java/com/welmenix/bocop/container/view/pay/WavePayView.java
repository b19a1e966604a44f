/*
 * Runs a wave payment session. Tapping the wave button sends a NormCheckService query with the
 * user id, plus the card's pay limit and account when a limit exists; the reply goes to
 * WaveQueryCallback. startWave records the flow id, raises the music volume, loops an asset sound,
 * starts the ripple and the progress ring, enables push and polls the server every 5 s for the
 * user info tied to flowId. stopWave undoes these steps, and reset also restores the saved volume.
 * NFC is turned on when the view is attached or its context is updated, and turned off in
 * stopWave.
 */
package com.welmenix.bocop.container.view.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.wav.WavCriteria;
import com.welmenix.bocop.container.bean.wav.WavGetUsrInfoCriteria;
import com.welmenix.bocop.container.bean.wav.WavResponse;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.wave.NormCheckService;
import com.welmenix.bocop.container.trade.wave.flow.FlowRecorder;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;

import java.io.IOException;

/**
 * 挥一挥支付
 *
 */
@SuppressLint("HandlerLeak")
public class WavePayView extends ViewStubLayout {

    /**
     * 挥一挥按钮
     */
    ImageView waveButton = null;

    /**
     * Set by attachContext and updateContext; the service calls, the volume change and the asset
     * load all use it.
     */
    Context hostContext = null;

	/**
	 * 音频管理器
	 */
	private AudioManager audioManager;

	/**
	 * 初始音量
	 */
	private int savedVolume = 0;

	/**
	 * 声波动画
	 */
	private WaveAnimView waveView;

	/**
	 * 进度控件
	 */
	private CircleProgressView progressView;

	/**
	 * 交易流水记录
	 */
	private FlowRecorder flowRecorder;

    /**
     * 音乐播放器
     */
    private MediaPlayer player;

    public WavePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        waveButton = (ImageView) findViewById(R.id.iv_pay_wave);
        waveButton.setOnClickListener(clickListener);
        waveButton.setImageResource(R.drawable.flat_iv_wave_pay_send);
        waveButton.setClickable(true);
		

        // 声波
        waveView = (WaveAnimView) findViewById(R.id.search_animation_wave);
        // stopAnimation returns at once unless a ripple is running, while progressView.stop clears
        // the ring.
        waveView.stopAnimation();

        // 进度条
        progressView = (CircleProgressView) findViewById(R.id.circle_progress);
        progressView.stop();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void attachContext(Context context) {
        // The one-time initViews/initData runs first, then the host context is recorded.
        super.attachContext(context);
        this.hostContext = context;
        IApplication.getInstance().setNfcEnabled(true);
    }

    /**
     * Puts the button back to its idle image and clickable state and stops both animations. It
     * does not touch the poll timer, the music or the volume; reset handles those.
     */
    public void updateContext(Context context) {
        this.hostContext = context;
        waveButton.setImageResource(R.drawable.flat_iv_wave_pay_send);
        waveButton.setClickable(true);
        IApplication.getInstance().setNfcEnabled(true);
        stopAnimations();
    }

    /**
     * The flow id sent with each poll and handed to FlowRecorder; while it is empty nothing is
     * recorded.
     */
    String flowId = "";

    /**
     * 记录交易流水信息
     */
    private void recordFlowId() {

        // Created on demand and dropped by releaseFlow, so each session after a release gets a new
        // recorder.
        if (flowRecorder == null)
            flowRecorder = new FlowRecorder();
        Logger.d("flowId ------->" + flowId);

        if (!StringUtils.isEmpty(flowId)) {
            flowRecorder.record(flowId);
        }

    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger.d("onclick");

            switch (v.getId()) {
                case R.id.iv_pay_wave:
                    Logger.d("pay submit");
                    requestWave();

                    break;
            }

        }

    };

    /**
     * 普通挥一挥查询
     */
    private ResponseHandler<WavResponse> queryCallback = new WaveQueryCallback(this,
            WavResponse.class);

    /**
     * 调用普通挥一挥查询接口
     */
    final void requestWave() {
        WavCriteria criteria = new WavCriteria();
        criteria.setUsrid(UserIdProvider.getUserId(hostContext));
        String lmtamt = IApplication.getInstance().getUserCardInfo().getPayLmt();
        String account = IApplication.getInstance().getUserCardInfo().getPayAccount();
        // Limit and account are added only when a limit exists; the account is then sent as it is,
        // even if empty.
        if (!StringUtils.isEmpty(lmtamt)) {
            criteria.setLmtamt(lmtamt);
            criteria.setAccount(account);
        }
        NormCheckService.queryWave(hostContext, criteria, queryCallback);
    }

    /**
     * 1 记录交易流水号 2 设置音量 3 开启播放音乐 4 开启动画 5 开启计时器
     */
    final void startWave() {
        // 记录交易流水号
        recordFlowId();
        // 设置音量
        setMediumVolume(hostContext);
        // 播放音乐
        playMusic();
        // 开启动画
        startAnimations();
        // The button stays unclickable until stopWave, so a second tap cannot start another
        // session.
        waveButton.setClickable(false);

        countdown = defaultCount;
        // Message 20 makes the handler copy countdown (60 here) into the ring and redraw it, which
        // overrides the 0 that progressView.start set.
        handler.sendEmptyMessage(20);
        // 开启超时定时器
        startTimer();
    }

    /**
     * 1 关闭NFC 2 停止动画 3 释放流水号 4 停止音乐播放 5 结束计时器
     */
    private void stopWave() {
        // 停止NFC
        IApplication.getInstance().setNfcEnabled(false);
        // 停止动画
        stopAnimations();
        waveButton.setImageResource(R.drawable.flat_iv_wave_pay_send);
        waveButton.setClickable(true);
        // 释放记录的流水号
        releaseFlow();
        // 停止音乐
        stopMusic();
        // 停止计时器
        countdown = -1;
        stopTimer();
    }

    /**
     * 开启动画
     */
    private void startAnimations() {

        if (waveView != null) {
            waveView.start(true);
        }

        if (progressView != null) {
            progressView.start();
        }
    }

    /**
     * 动画停止
     */
    final void stopAnimations() {

        if (waveView != null) {
            waveView.stopAnimation();
        }

        if (progressView != null) {
            progressView.stop();
        }
    }

    /**
     * 设置音量并保存 当前音量
     */
    private void setMediumVolume(Context context) {

        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The target is 60% of the maximum, truncated: a maximum of 15 gives (int) 9.0 = 9, and a
        // maximum of 7 gives 4.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A flags value of 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                (int) (max * 0.6), 0);
    }

    /**
     * 恢复音量
     */
    private void restoreVolume(int value) {
        // Does nothing until setMediumVolume has run once.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        }

    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        Logger.d("play music");

        // The player and its data source are created once and reused until stopMusic releases the
        // player.
        if (player == null) {
            player = new MediaPlayer();
            AssetFileDescriptor afd;
            try {
                afd = hostContext.getAssets().openFd("boc.m4r");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();

                player.setLooping(true);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // prepare and start run only when the player is not already playing, so a repeated
            // startWave does not restart the sound.
            if (!player.isPlaying()) {
                player.prepare();
                player.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 静待push事件定时器
     */
    Handler timerHandler = new Handler();

    /**
     * 开启计时器
     */
    private void startTimer() {

        timerStopped = false;
        // Push is enabled only while the timer runs; stopTimer turns it off.
        IApplication.getInstance().setPushEnabled(true);
        // The first poll happens 5 s after start.
        timerHandler.postDelayed(timerTask, 5000);

    }

    /**
     * 结束等待时的计时器
     */
    boolean timerStopped = false;

    /**
     * 等待未果
     */
    final void stopTimer() {
        Logger.d("wavepay stop timer");
        timerStopped = true;
        IApplication.getInstance().setPushEnabled(false);

        // Removes the next scheduled poll so the loop ends.
        timerHandler.removeCallbacks(timerTask);

    }

    /**
     * Read by the poll loop and by the progress handler. startWave sets it to defaultCount and
     * stopWave sets it to -1.
     */
    int countdown = defaultCount;

    static int defaultCount = 60;

    /**
     * 没有收到push事件，主动拉去消息
     */
    private Runnable timerTask = new Runnable() {

        public void run() {

            pullEvent();

            // Polling repeats every 5 s while countdown is positive.
            if (countdown > 0) {
                timerHandler.postDelayed(timerTask, 5000);
            }

        }
    };

    /**
     * 控制进度条
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 20:
                    // Reads the field when the message is handled, not a value carried in the
                    // message.
                    int count = countdown;
                    // Only the assignment is guarded by the -1 check; the log and the redraw
                    // always run.
                    if (count != -1)
                        // 设置进度为
                        progressView.progress = count;
                    Logger.d("wavepay count down------>" + count);
                    progressView.postInvalidate();
            }
        }
    };

    /**
     * 去服务器查询是否有PUSH
     */
    final void pullEvent() {
        Logger.d("pull event  flowId---->" + flowId);
        queryUserInfo(flowId);

    }

    /**
     * Builds the poll request from the user id, the flow, the card's pay limit and flag "1", and
     * sends it with three boolean options. The reply goes to WaveUserInfoCallback.
     */
    private void queryUserInfo(final String flow) {
        Logger.d("queryWaveUserInfo----------->");
        WavGetUsrInfoCriteria criteria = new WavGetUsrInfoCriteria();
        criteria.setUsrid(UserIdProvider.getUserId(hostContext));
        criteria.setFlow(flow);
        criteria.setLmtamt(IApplication.getInstance().getUserCardInfo()
                .getPayLmt());
        criteria.setFlag("1");
        NormCheckService.queryWaveUserInfo(hostContext, criteria, userInfoCallback, false,
                true, false);

    }

    /**
     * 获取用户信息
     */
    private ResponseHandler<WavResponse> userInfoCallback = new WaveUserInfoCallback(this,
            WavResponse.class);

    /**
     * 释放流水
     */
    final void releaseFlow() {
        // Once the recorder has been nulled, further calls do nothing.
        if (flowRecorder != null) {
            flowRecorder.release();
            flowRecorder = null;
        }
    }

    /**
     * 停止音乐
     */
    final void stopMusic() {
        try {
            // The player is stopped, released and dropped only while it is playing; the next
            // playMusic then builds a new one.
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 1.停止正在进行的状态 2.恢复音量
     */
    public void reset() {
        // The session is stopped before the volume is restored.
        stopWave();
        // Writes back the volume saved by the last setMediumVolume. If that never ran,
        // audioManager is null and nothing changes.
        restoreVolume(savedVolume);
    }

}
