/*
 * Loads AID and RID parameters once through a network query and reports the outcome to a listener,
 * showing a loading dialog while it waits. A single shared instance keeps the caller's context,
 * listener and loading flag in fields, so each getAidRidInfo call replaces those of the call
 * before. The dialog is shown or cancelled only when the passed context's class is the top
 * activity of this app, and clear resets the loaded state so the next request queries again.
 */
package com.welmenix.bocop.container.nfc.cmd;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.bean.NfcAidRidInfo;
import com.dratania.ofa.utils.StringUtils;

import java.util.List;

public class NfcAidRidManager {
	private static final NfcAidRidManager INSTANCE = new NfcAidRidManager();
	private NfcAidRidManager() {
	}
	/**
	 * Built once and reused for every query, holding a reference to this manager.
	 */
	private JsonResponseHandler<NfcAidRidInfo> handler = new AidRidResponseHandler(this, NfcAidRidInfo.class);
	Context mContext;
	AidRidInfoListener mListener;
	boolean mInited = false;
	public static NfcAidRidManager getInstance() {
		return INSTANCE;
	}


	public interface AidRidInfoListener {
		void OnSuccess();

		void onError(ResponseError mError);

		void OnStatus(int status);

		void onFinish();

		void onException(String msg);
	}

	NfcAidRidInfo info = null;
	boolean isShowLoading = true;
	private LoadingDialog2 progressBar;
	private Context progressBarContext;

	public void setIsShowLoading(boolean isShowLoading) {
		this.isShowLoading = isShowLoading;
	}

	public void getAidRidInfo(final Context context, boolean isShowLoading, final AidRidInfoListener listener) {
		mListener = listener;
		mContext = context;
		this.isShowLoading = isShowLoading;
		// Cancels any dialog still showing before the optional new one is shown.
		dismissProgressDialog(context);
		if (isShowLoading) {
			showProgressDialog(context);
		}
		if (!mInited) {
			NfcNet.queryAidRid(context, handler);
		} else {
			dismissProgressDialog(context);
			mListener.OnSuccess();
			mListener.onFinish();
		}
	}

	/**
	 * Drops the loaded info and the loaded flag, so the next getAidRidInfo call queries the
	 * network again.
	 */
	public void clear() {
		info = null;
		mInited = false;
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog(Context context) {
		// Built again whenever a call passes another context, and reused for the same context.
		if (progressBar == null || progressBarContext != context) {
			progressBar = new LoadingDialog2(context);
			progressBarContext = context;
		}
		if (progressBar != null && isActivityRunning(context)
				&& !progressBar.isShowing()) {
			progressBar.show();
		}
	}

	/**
	 * 隐藏进度条
	 */
	public void dismissProgressDialog(Context context) {
		Dialog dialog = progressBar;
		if (context != null && dialog != null
				&& isActivityRunning(context) && dialog.isShowing()) {
			dialog.cancel();
		}
	}

	/**
	 * True only when the top activity of the first running task belongs to this app's package and
	 * its class name equals the context's class name; an anonymous context class has an empty
	 * simple name and always gives false.
	 */
	private boolean isActivityRunning(Context context) {
		boolean isRunning = false;

		if (context != null) {
			String pkgName = getPackageName(BaseApplication.mContext);
			String activityName = getTopActivityName(BaseApplication.mContext);

			if (pkgName != null && activityName != null) {
				if (activityName.startsWith(pkgName)) {
					if (!StringUtils.isEmpty(context.getClass()
							.getSimpleName())) {
						if (context.getClass().getName().equals(activityName)) {
							isRunning = true;
						} else {
							isRunning = false;
						}
					} else {
						isRunning = false;
					}
				}
			}
		}
		return isRunning;
	}

	private String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
				.getRunningTasks(1);
		if (runningTaskInfos != null) {
			return runningTaskInfos.get(0).topActivity.getClassName();
		}
		return null;
	}

	private String getPackageName(Context context) {
		return context.getPackageName();
	}

}
