/*
 * Abstract base for the app's activities. onCreate finishes the activity at once unless
 * LoginChecker accepts the subclass's getPermission() value; otherwise it adds the activity to the
 * application helper's list and builds a PendingIntent that brings NFC tags back to this same
 * class. onResume turns on NFC foreground dispatch and, based on application-wide flags and stored
 * preferences, may open a pay widget, gesture-password setup, home login or login screen on top;
 * onPause turns dispatch off. The dialog field holds the last progress dialog made by either show
 * method, and each dismiss method acts on that one instance.
 */
package com.welmenix.bocop.container.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeLoginActivity;
import com.welmenix.bocop.container.activity.more.SetGesturePasswordActivity;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.activity.register.LoginRegisterActivityNEW;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.nfc.ui.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.utils.AmountFormatter;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.welmenix.bocop.container.utils.PreferenceHelper;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.CodeHelper;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.List;

public abstract class BaseActivity extends BocopActivity {
	public static final int REQUEST_CODE_DEFAULT = 1;
	public static final int REQUEST_CODE_LOGIN = 2;
	/**
	 * Set by showCzNotify, so it stays null until the first notification is posted.
	 */
	public NotificationManager mNotificationManager;
	/**
	 * 进度条
	 */
	private CodeHelper dialog;
	/**
	 * Set to this only after the permission check in onCreate passes, so for an activity finished
	 * there the loading-dialog methods do nothing.
	 */
	private Context mContext = null;

	private NfcAdapter mNfcAdapter; //关于Android NFC操作的基类
	/**
	 * Targets the concrete subclass with FLAG_ACTIVITY_SINGLE_TOP and is passed to
	 * enableForegroundDispatch in onResume.
	 */
	private PendingIntent mPendingIntent;   //远程执行intent的对象

	/**
	 * Each subclass supplies the permission level that onCreate passes to
	 * LoginChecker.checkPermission.
	 */
	public abstract int getPermission();

	@Override
	public Dialog obtainLoaingDialog() {
		return ConfirmDialog.create(this);
	}

	/**
	 * 点击返回时的操作
	 */
	@Override
	public void onBackPressed() {
		// Default back handling runs first. The activity then leaves the helper list it joined in
		// onCreate.
		super.onBackPressed();
		((IApplication) this.getApplication()).getHelper().removeActivity(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed check returns before mContext, the NFC fields and the helper registration are
		// set. The rest of the class checks those fields for null.
		if (!LoginChecker.getInstance().checkPermission(this, getPermission())) {
			this.finish();
			return;
		}
		mContext = this;
		Logger.d("onCreate------>BaseActivity");
		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);   //获取到默认的NFC控制器。
		mPendingIntent = PendingIntent.getActivity
				(
						this,
						0,
						new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
						,//在intent上添加标识，使得Activity在接收到适当的intent之后不再被初始化
						0
				);

		if (mNfcAdapter != null) {  //设备本身是否支持NFC ,非null即为支持
			// A null callback means no NDEF push-complete callback is set for this activity.
			mNfcAdapter.setOnNdefPushCompleteCallback(null,this);
		}

		((IApplication) this.getApplication()).getHelper().addActivity(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers with LoginChecker on every resume, before any of the redirects below start.
		LoginChecker.getInstance().register(this);
		Logger.d("onResume------>BaseActivity");

		/**
		 * 判断当前是否由通知进入
		 */
		Intent intent = getIntent();
		if (mNfcAdapter != null)
		{mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);}

		// The three branches are exclusive and checked in this order: face-ID flag, card-locked
		// flag, then a launch with extra tag=MsgList. With face-ID on and touch-ID off,
		// PayWidgetActivity opens on every resume. With both on, nothing starts.
		if (IApplication.getInstance().isFaceIdEnabled()) {
			if (IApplication.getInstance().isTouchIdEnabled()) {

			}else {
				startActivity(new Intent(this, PayWidgetActivity.class));
				Logger.d("startActivity------>PayWidgetActivity");
			}
		}else if (IApplication.getInstance().isCardLocked()) {
			// The flag is cleared before any screen starts, so this branch runs once each time the
			// flag is set.
			IApplication.getInstance().setCardLocked(false);
			if(UserIdProvider.isLoggedIn(this)){
				// An empty gesture-password value leads to the setup screen, with isMore=false,
				// but only while no card has been added.
				if ("".equals(AppEventLogger.getGesturePassword())) {
					if (!IApplication.getInstance().isCardAdded()) {
						Intent gIntent = new Intent(this, SetGesturePasswordActivity.class);
						gIntent.putExtra("isMore", false);
						startActivity(gIntent);
		    		}
    			}else {
    				//按Home键和锁屏的时间以2分钟为界判断是否要求手势密码
					if(AmountFormatter.isExpired(SharedPreferenceUtils.getLongValueFromSP("spInfo", "homeKeyClickedTime"), 120000L)
							&& AmountFormatter.isExpired(SharedPreferenceUtils.getLongValueFromSP("spInfo", "screenClosedTime"), 120000L)
							&& !IApplication.getInstance().isSmsVerified()){
						// Reached only when both spInfo timestamps (Home-key press and screen off)
						// pass isExpired against a 120000 ms window and SMS verification is not
						// set. Home login then opens with fromHome=true.
						Intent homeLoginIntent = new Intent(this, HomeLoginActivity.class);
						homeLoginIntent.putExtra("fromHome", true);
						startActivity(homeLoginIntent);
					}
				}
			} else {
				// The user is logged out here. The login screen opens only if spInfo's needLogin
				// flag is true.
				if(SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "needLogin")) {
					Intent loginIntent = new Intent(this, LoginRegisterActivityNEW.class);
					startActivity(loginIntent);
				}
			}

		}else{
			if (intent != null && intent.hasExtra("tag")
					&& "MsgList".equals(intent.getExtras().getString("tag"))) {

				// appIsOpen defaults to 1 when unset. Value 0 takes the first branch and 1 the
				// second; any other value starts nothing.
				int i = PreferenceHelper.getInstance(this).getInt("appIsOpen", 1);
				if(i==0){
					if ("".equals(AppEventLogger.getGesturePassword())){
						Intent gestureIntent = new Intent(this, SetGesturePasswordActivity.class);
						gestureIntent.putExtra("isMore", false);
						startActivity(gestureIntent);
						// Each redirect in the 0 branch writes appIsOpen back to 1, so the next
						// MsgList resume takes the 1 branch.
						PreferenceHelper.getInstance(this).putInt("appIsOpen", 1);
					}else{
						// With a gesture password stored and SMS verified, nothing starts and
						// appIsOpen stays 0.
						if(!IApplication.getInstance().isSmsVerified()){
							Intent homeLoginIntent = new Intent(this, HomeLoginActivity.class);
							homeLoginIntent.putExtra("fromHome", true);
							startActivity(homeLoginIntent);
							PreferenceHelper.getInstance(this).putInt("appIsOpen", 1);
						}
					}

				}else if(1 == i){
					if ("".equals(AppEventLogger.getGesturePassword())){
						Intent gestureIntent = new Intent(this, SetGesturePasswordActivity.class);
						// Here isMore is true. The login check below runs on its own, so setup and
						// login can both start on the same resume.
						gestureIntent.putExtra("isMore", true);
						startActivity(gestureIntent);
						PreferenceHelper.getInstance(this).putInt("appIsOpen", 1);
					}
					if(!UserIdProvider.isLoggedIn(this)){
						startActivity(new Intent(this, LoginRegisterActivityNEW.class));
					}
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with enableForegroundDispatch in onResume. It is skipped when the device has no
		// NFC adapter or onCreate returned early.
		if (mNfcAdapter != null)

			mNfcAdapter.disableForegroundDispatch(this);
	}
	@Override
	public void finish() {
		// After the normal finish, a set touch-ID flag starts PayWidgetActivity and clears the
		// flag, so only the first finish after it is set does this. Helper removal happens only in
		// the other branch.
		super.finish();
		if (IApplication.getInstance().isTouchIdEnabled()) {
			startActivity(new Intent(this, PayWidgetActivity.class));
			IApplication.getInstance().setTouchIdEnabled(false);
		} else {
			((IApplication) this.getApplication()).getHelper().removeActivity(this);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.d("onNewIntent--->");
	}

	/**
	 * Posts under id czId, so a later call with the same czId replaces the shown notification.
	 * Tapping it opens NfcChongZhengLstActivity with SINGLE_TOP.
	 */
	public void showCzNotify(final String title, final String msg,int czId) {

		//获取消息通知系统服务
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		//构建一个通知对象
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this);

		//设置通知的基本信息：icon,标题,内容
		mBuilder.setSmallIcon(R.drawable.flat_icon_logo)
				.setTicker(title)                //通知首次出现在通知栏，带上升动画效果的
				.setContentTitle(title)        //通知标题
				.setContentText(msg)          //通知内容
				.setAutoCancel(true).setWhen(System.currentTimeMillis())//设定通知时间
				.setOngoing(true)//ture，设置他为一个正在进行的通知,他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
				.setDefaults(Notification.DEFAULT_ALL)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性
				.setPriority(Notification.PRIORITY_MAX) //设置该通知优先级
				.setAutoCancel(true);

		// Uptime in ms cast to int makes the request code differ between calls. Notifications
		// posted at different moments therefore get separate PendingIntents instead of one updated
		// by FLAG_UPDATE_CURRENT.
		int requestCode = (int) SystemClock.uptimeMillis();
		Intent intent = new Intent(this, NfcChongZhengLstActivity.class);
		//  FLAG_ACTIVITY_SINGLE_TOP 如果Activity启动模式为SingleTop的话，
		//  那么在再次启动这个Activity时会调用原来的那一个Activity的onNewIntent方法
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //定义要传入的intent对象，该intent标识一个携带状态的Activity
		PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(pendingIntent);//设置通知的点击操作
		mNotificationManager.notify(czId, mBuilder.build());
	}

	/**
	 * 主界面加载显示进度框:
	 */
	@Override
	public void showLoadingDialog() {
		// Each call creates a new CodeHelper and replaces the field, so dismissLoadingDialog acts
		// only on the latest one.
		if (mContext != null) {
			dialog = new CodeHelper(mContext);
			dialog.show();
		}
	}

	/**
	 * 主界面加载隐藏进度框:
	 */
	@Override
	public void dismissLoadingDialog() {
		if (mContext != null) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}


	/**
	 * 进度框:
	 */
	public void showProgressDialog(Context context) {
		// Shows only when context is this app's top activity, as reported by isActivityRunning.
		if (isActivityRunning(context)) {
			if (context != null) {
				dialog = new CodeHelper(context);
				dialog.show();
			}
		}
	}

	/**
	 * 进度框:
	 */
	public void dismissProgressDialog(Context context) {
		// Also when the user has moved on to another screen; not once context's activity is
		// finishing, whose window goes with it.
		if (dialog != null && context instanceof Activity && !((Activity) context).isFinishing()) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * 提示Toast()
	 *
	 * @param msg
	 */
	@Override
	public void showShortToast(int msg) {
		ToastUtil.showShort(this, msg);
	}

	/**
	 * 提示Toast()
	 *
	 * @param msg
	 */
	@Override
	public void showShortToast(String msg) {
		ToastUtil.showShort(this, msg);
	}

	@Override
	public void showLongToast(int msg) {
		ToastUtil.showLong(this, msg);
	}

	@Override
	public void showLongToast(String msg) {
		ToastUtil.showLong(this, msg);
	}

	// 检测指定的Activity是否为本应用当前位于栈顶的Activity
	private boolean isActivityRunning(Context context) {
		// Returns true only when the top task's top activity class name starts with this app's
		// package name and equals context's full class name. A non-activity context, or an
		// activity that is not on top, gives false.
		if (context != null) {
			String packagename = getPackageName(IApplication.appContext);
			String activitName = getTopActivityName(IApplication.appContext);
			if (packagename != null && activitName != null
					&& activitName.startsWith(packagename)
					&& StringUtils.isValid(context.getClass().getSimpleName())
					&& context.getClass().getName().equals(activitName)) {
				return true;
			}
		}
		return false;
	}

	private String getTopActivityName(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) asks only for the most recent task. Its top activity's class name is
		// the result.
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		if (rti != null) {
			return rti.get(0).topActivity.getClassName();
		}
		return null;
	}

	private String getPackageName(Context context) {
		return context.getPackageName();
	}
}
