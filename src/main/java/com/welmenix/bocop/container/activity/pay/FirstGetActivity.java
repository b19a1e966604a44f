/*
 * Runs the receive-money screen: while in the foreground it listens for an audio wave signal, runs
 * progress and wave animations, and requests a QR code from CardInfoManager2. Decoded wave strings
 * reach FirstGetHandler; a string made only of digits is taken as a flow id, which stops listening
 * and is committed to the server at most once per listening session. onResume restarts the
 * receiver and the animations. onPause and the back key shut them down together with the 5-second
 * timer. A popup with NFC and map entries and a bottom dialog with share, save and cancel buttons
 * are built on demand, and fileScan asks the media scanner to index a file under DCIM/Camera.
 */
package com.welmenix.bocop.container.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.nfc.NfcGetActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.container.bean.wav.WavGetUsrInfoCriteria;
import com.welmenix.bocop.container.bean.wav.WavResponse;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.manager.wave.receive.WaveReceiver;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.common.NormCheckService;
import com.welmenix.bocop.container.utils.BitmapCache2;
import com.welmenix.bocop.container.utils.BitmapUtils;
import com.welmenix.bocop.container.view.pay.CircleProgressView;
import com.welmenix.bocop.container.view.pay.WaveAnimView;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

public class FirstGetActivity extends BaseActivity {

	/**
	 * 频率。
	 */
	private static final double DEFAULT_RECEIVE_FREQUENCY = 18000;
	/*
	 * 启动和关闭时需要操作的对象。
	 */

	private static WaveReceiver receiver;

	private String fileName;

	private CircleProgressView mCircleProgress;

	PopupWindow popupWindow;
	ImageView iv_gettwodimen;
	private TextView tvNfcPop;
	private TextView tvMapPop;
	private ImageView ivArrow;
	Bitmap mUserHead, mQrcodeBitmap;
	int[] phoneResolution;

	private WaveAnimView m_FrameWaveSearch; // 跳波动动画类

	private DefaultCardInfo cardInfo = null; // 默认卡信息
	private String defAcc = ""; // 默认卡账号
	private String defLmt = "";
	String flowId = "1"; // 波流水，每次获取到后都会刷新，超时时使用。
	/**
	 * Holds the flowId value from before the latest handler message.
	 */
	private String pre_flowId = "1"; // 前一次波流水
	/**
	 * Guards the commit: the handler commits only while this is false and sets it before the
	 * request goes out, so a second digit string cannot commit again.
	 */
	private boolean isRecording = false;
	/**
	 * Reset to false in onResume and set to true by closeTimer.
	 */
	boolean isPullSuccess = false;
	/**
	 * Its WeakReference means queued wave messages are ignored once the activity has been
	 * collected.
	 */
	private FirstGetHandler mHandler = new FirstGetHandler(this);
	Context mContext = null;


	private static class FirstGetHandler extends Handler {
		WeakReference<FirstGetActivity> activityRef;

		public FirstGetHandler(FirstGetActivity activity) {
			activityRef = new WeakReference<FirstGetActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FirstGetActivity activity = activityRef.get();
			if (activity != null) {
			    // Every message, numeric or not, shifts the current flowId into pre_flowId and
			    // replaces it; msg.obj must be non-null.
			    activity.pre_flowId = activity.flowId;
				activity.flowId =  msg.obj.toString();
				// matches needs the whole string to be digits: "204817" passes, while "2048a7" and
				// "" do not.
				if (activity.flowId.matches("[0-9]+")) {// 如果收到的波字符串从首字符到尾字符全都是数字
					// Listening stops as soon as a digit string arrives, even if a commit is
					// already under way.
					stopReceiver();
					if(!activity.isRecording){
					    activity.isRecording = true;
						activity.commitWaveUserInfo(activity.flowId);
					}
				}
			}
		}
	}

	@Override
	public int getPermission() {
		return 3;
	}
	
	/**
	 * Sends the flow id with the user id and the application's receive account and limit; unlike
	 * queryWaveUserInfo it sets no flag, and its result goes to commitResponseHandler.
	 */
	private void commitWaveUserInfo(String waveFlowId) {
		WavGetUsrInfoCriteria criteria = new WavGetUsrInfoCriteria();
		criteria.setUsrid(UserIdProvider.getUserId(mContext));
		criteria.setFlow(waveFlowId);
		criteria.setAccount(IApplication.getInstance().getUserCardInfo().getGetAccount());
		criteria.setLmtamt(IApplication.getInstance().getUserCardInfo().getGetLmt());
		NormCheckService.queryWaveUserInfo(mContext, criteria, commitResponseHandler, false, false, true);
	}
	
	private ResponseHandler<WavResponse> commitResponseHandler = new WavCommitResponseHandler(this, WavResponse.class);

	/**
	 * 实例化
	 */
	Handler gethandler = new Handler();
	/**
	 * Posted by initFirstGetTimer and removed by closeTimer.
	 */
	private Runnable getrunnable = new FirstGetRunnable(this);

	/**
	 * 设置布局
	 * 
	 * @return void
	 */
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_first_get);
		// mContext is used for user-id lookups and service calls, so setLayout must run before
		// init, initData and the handler use it.
		mContext = this;
	}

	/**
	 * 获取Intent上上一节点传递的数据
	 */
	@Override
	public void getDataFromBefore() {
		// The extras must hold a DefaultCardInfo under "positionObj"; a null extras bundle or a
		// missing card info throws NullPointerException here or on the next line.
		cardInfo = (DefaultCardInfo) getIntent().getExtras().getSerializable("positionObj"); // 获取静态的首选卡信息
		defAcc = cardInfo.getCardinfo().getAccno(); // 首选卡账号
		defLmt = cardInfo.getCardinfo().getLmtamt(); // 首选卡限额
	}

	/**
	 * 初始化参数
	 * 
	 * @return void
	 */
	@Override
	public void init() {
		startInject(); // 容器化
		// 标题
		getTitlebarView().setTitle(R.string.first_title_get);
		// 左边一个返回按钮
		getTitlebarView().getLeftBtn().setOnClickListener(new TitleLeftListener(this));
		// 右边一个功能按钮
		getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_more, new TitleRightMoreListener(this));
		// 圆环样式随机展现
		mCircleProgress = (CircleProgressView) findViewById(R.id.circle_progress);
		mCircleProgress.start();

		// wave
		m_FrameWaveSearch = (WaveAnimView) findViewById(R.id.search_animation_wave);
		m_FrameWaveSearch.start(false);

		// 用户头像
		fileName = UserIdProvider.getUserId(mContext) + ".jpg";
		// The cached avatar is keyed by user id plus ".jpg"; without a cached bitmap the app logo
		// is decoded instead.
		if (BitmapCache2.getBitmap(fileName) != null) {
			mUserHead = BitmapCache2.getBitmap(fileName);
		} else {
			mUserHead = BitmapUtils.decodeResource(mContext, R.drawable.flat_icon_logo);
		}
		initTwodimen();
	}

	/**
	 * 设置按钮事件监听
	 * 
	 * @return void
	 */
	@Override
	public void setEventListener() {
		iv_gettwodimen.setOnClickListener(new EventClickListener(this));
	}

	@Override
	public void initData() {
		// Listening starts here and again in onResume; initReceiver stops any running receiver
		// first, so only one is active.
		initReceiver();
	}

	/* 二维码显示和弹框回话处理部分 */
	final void getPopupWindow() {
		// The first call builds the popup; while popupWindow is non-null, later calls dismiss it
		// instead.
		if (null != popupWindow) {
			popupWindow.dismiss();
		} else {
			initPopupWindow();
		}
	}
	
	private void initPopupWindow() {
		View popupWindowView = getLayoutInflater().inflate(
				R.layout.popup_window_boc_pay, null);
		// The popup is two-fifths of the screen width and 12/14 of that tall: a 1080 px screen
		// gives 432 by 370, after integer division.
		int popupWidth = (IApplication.screenWidth) * 2 / 5;
		int popupHeight = popupWidth * 12 / 14;
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(popupWindowView, popupWidth, popupHeight);
		popupWindow.setFocusable(true);
		Drawable d = new PaintDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(d);

		popupWindowView.setOnTouchListener(new PopupTouchListener(this));

		ivArrow = (ImageView) popupWindowView.findViewById(R.id.iv_arrow_pop);
		// 箭头放在弹框宽度的三分之二处
		RelativeLayout.LayoutParams lp_arrow = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The arrow sits at two-thirds of the popup width, 288 px for a 432 px popup.
		lp_arrow.leftMargin = popupWindow.getWidth() * 2 / 3;
		ivArrow.setLayoutParams(lp_arrow);

		tvNfcPop = (TextView) popupWindowView.findViewById(R.id.tv_pay_pop);
		tvMapPop = (TextView) popupWindowView.findViewById(R.id.tv_get_pop);
		tvNfcPop.setText(getString(R.string.nfc));
		tvMapPop.setText(getString(R.string.map_pay));

		tvNfcPop.setOnClickListener(new NfcPopClickListener(this));

		tvMapPop.setOnClickListener(new MapPopClickListener(this));
	}

	final void transNfcGetView() {
		startActivity(new Intent(FirstGetActivity.this, NfcGetActivity.class));
	}
	


	private void initTwodimen() {
		CardInfoManager2.getInstance().createQrCode(1, FirstGetActivity.this, new TwoDimenCallback(this));
	}

	/**
	 * 初始化并启动波接收
	 */
	private void initReceiver() {
        Logger.d("startReceiver ----------->");
        isRecording = false;
        // stopReceiver also clears the static field, so the null check below always passes and a
        // fresh receiver is built on every call.
        stopReceiver(); // 先关掉已有的接收
        if (null == receiver) {
			receiver = new WaveReceiver(mHandler);
			// Set before start; skipped if the receiver has no decoder.
			setReceiverFrequency(DEFAULT_RECEIVE_FREQUENCY);
			receiver.start();
		}
		// stopReceiver switched push off, and it is turned back on once receiving runs.
		IApplication.getInstance().setPushEnabled(true);
	}

	/**
	 * 重置录音标识并重新开始接收。
	 */
	final void initReceiverFlag() {
		Logger.d("startReceiverFlag ----------->");
		isRecording = false;
		IApplication.getInstance().setPushEnabled(true);
		initReceiver();
	}

	/**
	 * 设置下载的频率值。
	 * 
	 * @param frequency
	 *            频率。
	 */
	private void setReceiverFrequency(double frequency) {
		if (receiver.getDecoder() != null) {
			receiver.getDecoder().setFrequency(frequency);
		}
	}

	/**
	 * 停止下载和停止录音。
	 */
	public static void stopReceiver() {
		Logger.d("stopReceiver ----------->");
		// The receiver is static, so this stops whichever receiver any instance started, and the
		// static handler can call it.
		if (null != receiver) {
			receiver.stop();
			receiver = null;
		}
		// Push is disabled even when no receiver was running.
		IApplication.getInstance().setPushEnabled(false);
	}

	/**
	 * 停止收款：关闭接收、定时器和动画。
	 */
	final void stopFirstGet() {
		Logger.d("stopFirstGet");
		FirstGetActivity.stopReceiver();
		closeTimer();
		// Setting isRecording keeps any wave message still queued from committing after the stop.
		isRecording = true;
		if (m_FrameWaveSearch != null) {
			m_FrameWaveSearch.stopAnimation();
		}
		if (mCircleProgress != null) {
			mCircleProgress.stop();
		}
	}

	final void stopFirstGetActivity() {
		stopFirstGet();
	}

	/**
	 * 开启5秒定时器。
	 */
	final void initFirstGetTimer() {
			IApplication.getInstance().setPushEnabled(true);
		// Runs getrunnable once after 5000 ms; closeTimer cancels it if it has not run yet.
		gethandler.postDelayed(getrunnable, 5 * 1000);
	}

	final void closeTimer() {
		Logger.d("firstGetActivity stop timer");
		IApplication.getInstance().setPushEnabled(false);
		gethandler.removeCallbacks(getrunnable);
		// Marks the pull as finished; onResume sets it back to false.
		isPullSuccess = true;
	}

	/**
	 * 根据波流水查询用户信息。
	 */
	final void startTask() {
		Logger.d("pull event  flowId---->" + flowId);
		queryWaveUserInfo(flowId); // 根据回执流水查询用户信息
	}

	/**
	 * 根据波流水查询用户信息
	 * 
	 * @param flag
	 */
	private void queryWaveUserInfo(String flag) {
		Logger.d("queryWaveUserInfo----------->");
        // 发送请求
        WavGetUsrInfoCriteria criteria = new WavGetUsrInfoCriteria();
        criteria.setUsrid(UserIdProvider.getUserId(mContext)); // USRID
        criteria.setFlow(flag); // 传入波流水进行查询
        criteria.setAccount(IApplication.getInstance().getUserCardInfo().getGetAccount());
        criteria.setLmtamt(IApplication.getInstance().getUserCardInfo().getGetLmt());
        // Flag "2" selects lookup by wave; the response goes to responseHandler rather than
        // commitResponseHandler.
        criteria.setFlag("2"); // 按波查询
        NormCheckService.queryWaveUserInfo(mContext, criteria, responseHandler, false, true, false);
	}

	private ResponseHandler<WavResponse> responseHandler = new WavResponseHandler(this, WavResponse.class);



	/**
	 * 按键事件重写
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back stops the receiver, the timer and the animations before finishing; every key, back
		// included, returns false, so the event is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopFirstGetActivity();
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause: the receiver, the animations and the pull state are restored each time
		// the screen returns.
		initReceiver();
		if (m_FrameWaveSearch != null)
			m_FrameWaveSearch.start(false);
		if (mCircleProgress != null)
			mCircleProgress.start();
		isPullSuccess = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 关闭波存在的录音线程
		stopFirstGet();
	}


	/**
	 * 保存或者分享对话框
	 */
	Dialog selficonSettingDialog;
	private View.OnClickListener selficonSettingButtonListener = new SelficonButtonListener(this);

	/**
	 * 在底部弹出保存或分享对话框
	 */
	final void showSaveQrcodeDialog() {
		// A new dialog is built on each call, and all three buttons share
		// selficonSettingButtonListener.
		selficonSettingDialog = new Dialog(this, R.style.selficon_setting_dialog);
		View container = View.inflate(this, R.layout.dialog_save_and_share, null);
		Button btnShare = (Button) container.findViewById(R.id.btn_share);
		Button btnSave = (Button) container.findViewById(R.id.btn_save);
		Button btnCancel = (Button) container.findViewById(R.id.bt_cancel);
		btnShare.setOnClickListener(selficonSettingButtonListener);
		btnSave.setOnClickListener(selficonSettingButtonListener);
		btnCancel.setOnClickListener(selficonSettingButtonListener);
		selficonSettingDialog.setContentView(container);
		Window window = selficonSettingDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Full width and content height, anchored to the bottom of the screen.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		selficonSettingDialog.show();
	}
	/**
     * 文件扫描
     *
     * @param file
     *            文件路径
     */
	final void fileScan(String file) {
		Uri data = Uri.parse("file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/" + file);
		mContext.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}
}
