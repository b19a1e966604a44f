/*
 * Launch screen. After a short fade-in it starts NetCheckThread, and checkNetwork turns the
 * network state into message 11 for a plain connection, 13 for a proxy connection or 12 for no
 * connection. SplashHandler, created at field initialisation, answers these by running the version
 * check, showing the proxy warning, or showing the network-error dialog once. onResume re-checks
 * the network while waitingForNetSettings is set, and navigateNext picks the next screen from
 * stored flags and the session.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApiClient;
import com.welmenix.bocop.container.bocopshell.bean.ShellSapHeaderResponse;
import com.welmenix.bocop.container.bocopshell.engine.NetworkProxyDetector;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.ApkUtils;
import com.dratania.ofa.utils.NetUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 启动屏幕类
 */
public class ShellSplashActivity extends BaseActivity {

	private RelativeLayout rootLayout;
	ShellSapHeaderResponse headerResponse;
	private boolean networkOk = true; // 设置网络标志变量，默认为有网络

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.shell_activity_splash);
		SharedPreferenceUtils.setBooleanDataIntoSP(
				"spInfo", "needLogin", false);
	}

	@Override
	public void init() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_splash_main);
	}

	@Override
	public void initData() {
		AlphaAnimation anim = new AlphaAnimation(0.8f, 1.0f);
		anim.setDuration(1000);// 设置动画显示时间
		rootLayout.startAnimation(anim);

		Thread checkNetThread = new NetCheckThread(this);
		checkNetThread.start();

	}

	/**
	 * Reports only by posting to handler, so the dialogs and version check it leads to run on the
	 * handler's thread, whichever thread calls this method.
	 */
	final void checkNetwork() {
		if (NetUtils.checkNet(this)) { // 网络正常时，判断是否使用cmwap网络
			boolean useCmwap = new NetworkProxyDetector(this).isUsingProxy();

			if (useCmwap) {
				Message message = Message.obtain();
				message.what = 13;
				handler.sendMessage(message);
			} else {
				Message message = Message.obtain();
				message.what = 11;
				handler.sendMessage(message);
			}
		} else {
			Message msg = Message.obtain();
			networkOk = false;
			msg.what = 12;
			handler.sendMessage(msg);
		}
	}

	static class SplashHandler extends Handler {
		/**
		 * A weak reference, so queued messages do not keep a finished splash activity in memory;
		 * messages that arrive after the activity is collected are dropped.
		 */
		WeakReference<ShellSplashActivity> activityRef;

		public SplashHandler(ShellSplashActivity activity) {
			activityRef = new WeakReference<ShellSplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ShellSplashActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 11:
					activity.checkAppVersion();
					break;
				case 12:

					// The dialog is built only once: while netErrorDialog is non-null, later 12
					// messages show nothing new. It cannot be cancelled, so only its two buttons
					// close it.
					if (activity.netErrorDialog == null) {
						activity.netErrorDialog = DialogFactory
								.createDialog(
										activity,
										R.string.shell_remindertitle,
										R.string.networkexceptionturntoset,
										R.string.cancel,
										R.string.confirm,
										new SettingsCancelListener(this),
										new OpenSettingsListener(this, activity));
						activity.netErrorDialog.setCancelable(false);
						activity.netErrorDialog.show();
					}
					break;
				case 13:
					activity.showApnDialog();
					break;
				default:
					break;
				}
			}
		}
	}

	boolean launched = false;
	// 是否需要关闭界面
	boolean finishOnResume = false;
	// 是否需要跳转到下个界面
	boolean navigateOnResume = false;

	@Override
	protected void onResume() {
		super.onResume();

		boolean netOk = NetUtils.checkNet(this);
		Logger.d("Logger", "设置网络：--" + netOk + "--" + networkOk);
		// While waitingForNetSettings is set, each resume without network posts 12 again. The
		// first resume with network clears the flag before posting 11, so later resumes do not
		// start the version check again.
		if (waitingForNetSettings) {
			if (!netOk) {
				Message msg = Message.obtain();
				msg.what = 12;
				handler.sendMessage(msg);
			} else {
				Message message = Message.obtain();
				message.what = 11;
				waitingForNetSettings = false;
				handler.sendMessage(message);
			}
		}
		// Navigation runs before a pending finish, so when both flags are set the next screen is
		// started and then this one closes.
		if (navigateOnResume) {
			navigateNext();
		}
		if (finishOnResume) {
			finish();
		}
	}

	SplashHandler handler = new SplashHandler(ShellSplashActivity.this);

	private void showApnDialog() {

		// The dialog's only button is confirm, wired to CancelApnListener, which dismisses the
		// dialog and finishes this activity.
		Dialog networkDialog = DialogFactory.createDialog(this, "",
				getString(R.string.shell_waptip),
				getString(R.string.confirm), new CancelApnListener(this));
		networkDialog.show();

	}

	boolean waitingForNetSettings = false;

	public void checkAppVersion() {
		ShellApiClient.checkVersion(this, ApkUtils
				.getCurrentVersionName(this), true, new ShellUpdateHandler(this,
				this));
	}

	Dialog netErrorDialog = null;

	final void bindBackKey(Dialog dialog) {
		dialog.setOnKeyListener(new BackKeyListener(this));
	}

	final void navigateNext() {

		// showNavigation is set true by the setup wizard's start button. Until then the wizard is
		// started, with fromMore false.
		boolean isFirstTime = SharedPreferenceUtils.getBooleanValueFromSP(
				"spInfo", "showNavigation");
		// In pay-widget mode, PayWidgetActivity is started and this activity does not finish
		// itself.
		if (BaseApplication.getInstance().isPayWidget()) {
			startActivity(new Intent(ShellSplashActivity.this,
					PayWidgetActivity.class));
		} else {
			String cardNo = SessionStore.getCurrentEasyPayUserId(this);
			if (isFirstTime) {
				// Gesture login is chosen only when the gesture password is not the empty string
				// and the session is logged in. Before that, push is resumed if the stored user id
				// is not empty. Every other case goes straight to ShellHomeActivity.
				if (!"".equals(SecurePrefs.getGesturePassword())
						&& SessionStore.isLoggedIn(this.getContext())) {
					// 取推消息ID
					if (!StringUtils.isEmpty(cardNo)) {
						BaseApplication.resumeGoPush(cardNo);
					}
					Intent intent = new Intent(ShellSplashActivity.this,
							ShellHomeLoginActivity.class);
					intent.putExtra("fromHome", false);
					startActivity(intent);

				} else {
					startActivity(new Intent(ShellSplashActivity.this,
							ShellHomeActivity.class));
				}
			} else {
				Logger.e("SplashActivity", "启动帮助导航页面");
				Intent intent = new Intent(this,
						ShellSetupWizardActivity.class);
				intent.putExtra("fromMore", false);
				startActivity(intent);
			}
			finish();
		}
	}

	/**
	 * 重写返回键的事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the process through System.exit. For every key this method returns false
			// and never calls super.onKeyDown.
			System.exit(0); // 退出应用
		}
		return isHandled;
	}
}
