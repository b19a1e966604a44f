/*
 * Runs the receiving side of the wave exchange: a ReceiverController listens for a signal while a
 * progress arc and a ripple animation play, and the screen also offers the user's QR image with
 * save and share actions. The controller reports through ReceiverHandler; the first all-digit
 * payload becomes flowId, stops the receiver and sends one user-info query whose result goes to
 * transferCallback. Receiving and the animations start in init and onResume, and stop in onPause
 * and on Back through stopFirstGet. The receiver and appContext are static and shared across
 * instances, and the isStopped flag keeps a late message from sending a second query.
 */
package com.welmenix.bocop.container.wave.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;
import com.welmenix.bocop.container.wave.audio.receive.ReceiverController;
import com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.welmenix.bocop.container.wave.view.WaveAnimView;
import com.welmenix.bocop.container.wave.view.WaveCircleProgressView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;

import java.lang.ref.WeakReference;

/**
 * 动态获取
 * 
 */
public class WaveGetActivity extends BaseActivity {

	/** 展示二维码 */
	ImageView qrImageView;
	/** 接收控制器 */
	private static ReceiverController receiver;
	/** 搜索动画 */
	private WaveAnimView searchAnim;
	/** 进度 */
	private WaveCircleProgressView progressView;
	/** 弹出窗 */
	PopupWindow popupWindow;
	/** 用户头像图片 */
	Bitmap qrCodeBitmap;
	/** 用户头像文件名 */
	private String qrFileName;
	/** 箭头，当菜单显示时展示 */
	private ImageView arrowImage;
	/** 菜单项，当菜单显示时展示 */
	private TextView payPopText;
	/** 菜单项，当菜单显示时展示 */
	private TextView getPopText;
	/** 操作流水号 */
	String flowId = "1";
	/** 是否停止 */
	private boolean isStopped = false;
	/** 是否已停止计时 */
	boolean timerExpired = false;
	/** 接收Handler */
	private ReceiverHandler receiverHandler = new ReceiverHandler(this);
	/** 计时 */
	Handler timerHandler = new Handler();
	/** 5秒轮询 */
	private Runnable timeoutTask = new PeriodicRefreshRunnable(this);
	/** 挥一挥主扫被扫回调 */
	private JsonResponseHandler<WaveResponse> waveCallback = new WavePaySuccessCallback(
			this, WaveResponse.class);
	/** 转账回调 */
	private JsonResponseHandler<WaveResponse> transferCallback = new WaveFoundCallback(
			this, WaveResponse.class);
	/** 选功能dialog */
	Dialog shareDialog;
	Bitmap sourceBitmap;
	int[] shareIconSizes;
	/** 当前界面上下文 */
	public static Context appContext = null;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wave_activity_get);
		// init and the query builders read appContext for the user ID and for the API calls; it is
		// assigned here.
		appContext = this;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wave_get);
		// 返回
		getTitlebarView().getLeftBtn().setOnClickListener(
				new FinishClickListener(this));
		// 菜单
		getTitlebarView().initRightBtn(R.drawable.wave_btn_title_right_more,
				new ShowPopupClickListener(this));
		// 圆弧进度
		progressView = (WaveCircleProgressView) findViewById(R.id.wave_view_get_circle_progress);
		// Both animations start here and again on every onResume; stopFirstGet stops both.
		progressView.startProgress();
		// 圆心动画
		searchAnim = (WaveAnimView) findViewById(R.id.wave_view_get_search_animation);
		searchAnim.startRipple(false);
		// 二维码
		qrImageView = (ImageView) findViewById(R.id.wave_iv_gettwodimen);
		// 获取用户图片
		qrFileName = SessionStore.getCurrentEasyPayUserId(appContext) + ".jpg";
		// The picture is loaded from a file named after the current user ID in the boc_container
		// folder when that file exists; otherwise the logo drawable's bitmap is used.
		if (BitmapUtils.getBitmapFromSD(qrFileName,
				"boc_container") != null) {
			qrCodeBitmap = BitmapUtils.getBitmapFromSD(qrFileName,
					"boc_container");
		} else {
			qrCodeBitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.flat_icon_logo)).getBitmap();
		}
		initService();
		// startReceiver is also called from onResume; because it stops any running receiver first,
		// the second call replaces the controller rather than adding another.
		startReceiver();
	}

	@Override
	public void setEventListener() {
		qrImageView.setOnClickListener(new RefreshQrClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 手机Back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back stops receiving, polling and the animations, then finishes; the method returns
			// false for every key.
			stopGet();
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		startReceiver();
		if (searchAnim != null) {
			searchAnim.startRipple(false);
		}
		if (progressView != null) {
			progressView.startProgress();
		}
		// Clears the expired flag that stopTimer set during the pause.
		timerExpired = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopFirstGet();
	}

	/**
	 * 关闭或创建弹出菜单
	 */
	final void togglePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			createPopup();
		}
	}

	/**
	 * 创建弹出窗
	 */
	private void createPopup() {

		View layout = getLayoutInflater().inflate(
				R.layout.wave_popup_window_boc_pay, null);

		// Width is two fifths of the screen width and height is 12/14 of that, using integer
		// division: a 1080-pixel screen gives 432 by 370, and the arrow's left margin is 432*2/3 =
		// 288.
		int width = BaseApplication.currWidth * 2 / 5;
		int height = width * 12 / 14;
		popupWindow = new PopupWindow(layout, width, height);
		// 设置点击空白处取消pop
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(0));
		layout.setOnTouchListener(new PopupTouchListener(this));
		// 控件
		arrowImage = (ImageView) layout.findViewById(R.id.iv_arrow_pop);
		RelativeLayout.LayoutParams arrParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrParams.leftMargin = popupWindow.getWidth() * 2 / 3;
		arrowImage.setLayoutParams(arrParams);
		payPopText = (TextView) layout.findViewById(R.id.tv_pay_pop);
		getPopText = (TextView) layout.findViewById(R.id.tv_get_pop);
		payPopText.setText(getString(R.string.wave_to_nfc));
		getPopText.setText(getString(R.string.wave_to_shake));
		// 事件监听
		payPopText.setOnClickListener(new OpenNfcClickListener(this));
		getPopText.setOnClickListener(new OpenShakeClickListener(this));
	}

	/**
	 * 初始化业务
	 */
	private void initService() {
		CardListManager.getInstance().queryCardList(
				WaveGetActivity.this, new QrCodeCardCallback(this));
	}

	/**
	 * 开始接收StopTag
	 */
	private void startReceiver() {
		Logger.d("startReceiver ----------->");
		// Clearing isStopped lets the next numeric payload be handled.
		isStopped = false;
		// stopReceiver sets the static controller to null, so the null check below always passes
		// and a fresh controller is created and started on every call.
		stopReceiver();
		if (receiver == null) {
			receiver = new ReceiverController(receiverHandler);
			// Must come after construction because it reads the new controller's decoder thread;
			// nothing is set if that thread is null.
			setReceiverTimeout(18000.0);
			receiver.start();
		}
		BaseApplication.getInstance().setIsWavePull(true);
	}

	/**
	 * 重新开始接收StopTag
	 */
	final void restartReceiver() {
		Logger.d("startReceiverFlag ----------->");
		isStopped = false;
		BaseApplication.getInstance().setIsWavePull(true);
		// Sets the same state startReceiver sets, then delegates to it.
		startReceiver();
	}

	/**
	 * 设置时间
	 * 
	 * @param timeout
	 */
	private void setReceiverTimeout(double timeout) {
		if (receiver.getDecoderThread() != null) {
			receiver.getDecoderThread().setLevel(timeout);
		}

	}

	/**
	 * 停止接收StopTag
	 */
	public static void stopReceiver() {
		Logger.d("stopReceiver ----------->");
		// Static so the handler can stop the shared controller; it clears the application's
		// wave-pull flag even when no controller exists.
		if (receiver != null) {
			receiver.stop();
			receiver = null;
		}
		BaseApplication.getInstance().setIsWavePull(false);
	}

	/**
	 * 接收StopTag
	 * 
	 */
	private static class ReceiverHandler extends Handler {
		/** 界面 */
		WeakReference<WaveGetActivity> activityRef;

		/**
		 * 接收StopTag
		 * 
		 * @param waveActivity
		 */
		public ReceiverHandler(WaveGetActivity waveActivity) {
			activityRef = new WeakReference<WaveGetActivity>(waveActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			WaveGetActivity activity = activityRef.get();
			if (activity != null) {
				// flowId is overwritten by every message, numeric or not, and msg.obj must not be
				// null. Only a string of one or more digits, such as "12345", stops the receiver;
				// "" or "abc" leave it running.
				activity.flowId = msg.obj.toString();
				if (activity.flowId.matches("[0-9]+")) {
					WaveGetActivity.stopReceiver();
					// isStopped lets only the first numeric payload in a receive session send the
					// query; startReceiver resets it.
					if (!activity.isStopped) {
						activity.isStopped = true;
						activity.queryGetUserInfo(activity.flowId);
					}
				}
			}
		}
	}

	/**
	 * 停止第一次接收
	 */
	final void stopFirstGet() {
		Logger.d("stopFirstGet");
		stopReceiver();
		stopTimer();
		// Setting isStopped keeps a message already queued in ReceiverHandler from starting a
		// query after the stop.
		isStopped = true;
		if (searchAnim != null) {
			searchAnim.stopAnimation();
		}
		if (progressView != null) {
			progressView.stopProgress();
		}
	}

	/**
	 * 停止接收StopTag
	 */
	final void stopGet() {
		// Delegates entirely to stopFirstGet.
		stopFirstGet();
	}

	/**
	 * 开始5秒轮询
	 */
	final void startTimer() {
		BaseApplication.getInstance().setIsWavePull(true);
		// Each call posts timeoutTask once, 5000 ms later; stopTimer removes any pending post.
		timerHandler.postDelayed(timeoutTask, 5000L);
	}

	/**
	 * 停止轮询
	 */
	final void stopTimer() {
		Logger.d("firstGetActivity stop timer");
		BaseApplication.getInstance().setIsWavePull(false);
		timerHandler.removeCallbacks(timeoutTask);
		// timerExpired stays true until onResume clears it.
		timerExpired = true;
	}

	/**
	 * 收到StopTag后处理
	 */
	final void onPullEvent() {
		Logger.d("pull event  flowId---->" + flowId);
		// Uses the flowId stored by the last ReceiverHandler message, whatever its format.
		queryUserInfo(flowId);
	}

	/**
	 * 主扫被扫接口
	 * 
	 * @param flow
	 */
	private void queryUserInfo(String flow) {
		Logger.d("queryWaveUserInfo----------->");
		WaveGetUsrInfoCriteria criteria = new WaveGetUsrInfoCriteria();
		criteria.setUsrid(SessionStore.getCurrentEasyPayUserId(appContext));
		criteria.setFlow(flow);
		// Uses the get account like queryGetUserInfo, but with flag "2", which queryGetUserInfo
		// does not set.
		criteria.setAccount(BaseApplication.getInstance().getWavepayInfo()
				.getGetAccount());
		criteria.setLmtamt(BaseApplication.getInstance().getWavepayInfo()
				.getGetLmt());
		criteria.setFlag("2");
		// The trailing flags differ from those in queryGetUserInfo (false, true, false against
		// false, false, true), and the result goes to waveCallback.
		WaveApi.getUsrInfo(WaveGetActivity.appContext, criteria, waveCallback,
				false, true, false);
	}

	/**
	 * 转账接口
	 * 
	 * @param flow
	 */
	private void queryGetUserInfo(String flow) {
		WaveGetUsrInfoCriteria criteria = new WaveGetUsrInfoCriteria();
		criteria.setUsrid(SessionStore.getCurrentEasyPayUserId(appContext));
		criteria.setFlow(flow);
		criteria.setAccount(BaseApplication.getInstance().getWavepayInfo()
				.getGetAccount());
		criteria.setLmtamt(BaseApplication.getInstance().getWavepayInfo()
				.getGetLmt());
		// The result is delivered to transferCallback.
		WaveApi.getUsrInfo(WaveGetActivity.appContext, criteria,
				transferCallback, false, false, true);
	}

	/**
	 * 弹出功能选择窗
	 */
	final void showSaveShareDialog() {
		// A new dialog is built on every call and stored in shareDialog, which saveQrToCamera and
		// shareQrCode dismiss.
		shareDialog = new Dialog(this, R.style.selficon_setting_dialog);
		View view = View.inflate(this, R.layout.wave_dialog_save_and_share,
				null);

		Button btnShare = (Button) view.findViewById(R.id.btn_share);
		Button btnSave = (Button) view.findViewById(R.id.btn_save);
		Button cancel = (Button) view.findViewById(R.id.bt_cancel);

		btnShare.setOnClickListener(new WaveGetActionClickListener(this));
		btnSave.setOnClickListener(new WaveGetMenuClickListener(this));
		cancel.setOnClickListener(new PopupDismissClickListener(this));

		shareDialog.setContentView(view);
		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.BOTTOM);
		shareDialog.show();
	}

	/**
	 * 保存二维码图片
	 */
	final void saveQrToCamera() {
		long saveTime = System.currentTimeMillis();
		// The name combines the current time in milliseconds with the user ID, so saves made in
		// different milliseconds get distinct names.
		String name = saveTime + SessionStore.getCurrentEasyPayUserId(appContext)
				+ "Qrcode.png";
		// The drawing cache is enabled so getDrawingCache returns the view's current image; it is
		// disabled again after the save.
		qrImageView.setDrawingCacheEnabled(true);
		BitmapUtils.saveBitmap2Camera(name, qrImageView.getDrawingCache());
		// The scan URI is built under DCIM/Camera with the same name that was just saved.
		notifyMediaScanner(name);

		showShortToast(R.string.wave_already_save);
		// Requires showSaveShareDialog to have run first, since shareDialog is dismissed here.
		shareDialog.dismiss();
		qrImageView.setDrawingCacheEnabled(false);
	}

	/**
	 * 将二维码保存为SD卡上的临时文件
	 * 
	 */
	final void shareQrCode() {

		qrImageView.setDrawingCacheEnabled(true);
		// Writes to one fixed file name in boc_container, so every share reuses the same temp
		// path.
		BitmapUtils.saveBitmapToSDCard(qrImageView.getDrawingCache(),
				"boc_container", "shareQrcode_temp.png");
		qrImageView.setDrawingCacheEnabled(false);
		String localPath = android.os.Environment
				.getExternalStorageDirectory()
				+ "/boc_container/shareQrcode_temp.png";
		shareDialog.dismiss();
	}

	/**
	 * 通知媒体库更新
	 */
	private void notifyMediaScanner(String path) {
		Uri uri = Uri.parse("file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/" + path);
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		sendBroadcast(intent);
	}
}
