/*
 * Process-wide singleton that loads AID/RID data through a network query and reports the result to
 * a listener, optionally with a loading dialog. getAidRidInfo stores the context and listener.
 * While mInited is false it starts the query with the shared handler; once mInited is true it
 * answers at once. clear resets that state, so the next call queries again. The dialog is shown or
 * cancelled only when the given context's class is the top activity of this app's package.
 */
package com.welmenix.bocop.container.nfc.cmd;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;

import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.http.BaseResponse;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.nfc.bean.AidRidInfo;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.CodeHelper;

import java.util.List;

/**
 * AID_RID 缓存
 * 
 */
public class AidRidManager {
	private static final AidRidManager INSTANCE = new AidRidManager();
	/**
	 * While this is false, every getAidRidInfo call issues the network query. clear sets it back
	 * to false.
	 */
	boolean mInited = false;
	AidRidInfo info = null;
	AidRidInfoListener mListener;
	Context mContext;
	private CodeHelper progressBar;
	private Context progressBarContext;
	boolean isShowLoading = true;
	private static final String TAG = AidRidManager.class.getSimpleName();

	public void setIsShowLoading(boolean isShowLoading) {
		this.isShowLoading = isShowLoading;
	}

	public static AidRidManager getInstance() {
		return INSTANCE;
	}

	public interface AidRidInfoListener {
		public void OnSuccess();
		public void OnStatus(int busiType);
		public void onError(BaseResponse mBaseResponse);
		public void onException(String exception);
		public void onFinish();
	}

	public void getAidRidInfo(Context mContext, boolean isShowLoading, AidRidInfoListener mListener) {
		this.mListener = mListener;
		this.mContext = mContext;
		this.isShowLoading = isShowLoading;
		// A dialog left open by an earlier call is cancelled first, so a new request does not
		// stack on a visible one.
		dismissProgressDialog(mContext);
		if (isShowLoading) {
			showProgressDialog(mContext);
		}
		if (!mInited) {
			ReplenishNet.queryAidRid(mContext, handler);
		} else {
			// On the cached path the listener gets OnSuccess and then onFinish synchronously,
			// before this method returns.
			dismissProgressDialog(mContext);
			mListener.OnSuccess();
			mListener.onFinish();
		}
	}

	private AidRidManager() {
		// do nothing
	}

	public void clear() {
		this.info = null;
		mInited = false;
	}

	private ResponseHandler<AidRidInfo> handler = new AidRidResponseHandler(this,AidRidInfo.class);

	/**
	 * The dialog is built from the context passed in and reused while that context stays the same.
	 * It is shown only when that context is the top activity.
	 */
	public void showProgressDialog(Context context) {
		if (null == this.progressBar || this.progressBarContext != context) {
			this.progressBar = new CodeHelper(context);
			this.progressBarContext = context;
		}
		final Dialog synDialog = this.progressBar;
		if (null != synDialog && isActivityRunning(context)) {
			if (!synDialog.isShowing()) {
				synDialog.show();
			}
		}
	}

	public void dismissProgressDialog(Context context) {
		final Dialog synDialog = this.progressBar;
		// With a null context or no dialog built yet there is nothing to cancel. Using cancel also
		// fires any cancel listener the dialog has.
		if (null != context && null != synDialog && isActivityRunning(context)) {
			if (synDialog.isShowing()) {
				synDialog.cancel();
			}
		}
	}

	private boolean isActivityRunning(Context context) {
		if (null == context) {
			return false;
		}
		String packageName = getPackageName(IApplication.appContext);
		String topActivityClassName = getTopActivityName(IApplication.appContext);
		if (packageName == null || topActivityClassName == null) {
			return false;
		}
		// The context's full class name must equal the top activity's name. For example, a context
		// of class pkg.MainActivity matches only when that exact activity is on top; another
		// activity or a subclass fails.
		if (topActivityClassName.startsWith(packageName)) {
			if (StringUtils.isNotEmpty(context.getClass().getSimpleName())) {
				if (context.getClass().getName().equals(topActivityClassName)) {
					return true;
				}
			}
		}
		return false;
	}

	private String getTopActivityName(Context context) {
		String topActivityClassName = null;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the topmost task is requested, and its topActivity supplies the fully qualified
		// class name compared above.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (runningTaskInfos != null) {
			// 完整信息为 packagename / ActivityName
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			topActivityClassName = topActivity.getClassName();
		}
		return topActivityClassName;
	}

	private String getPackageName(Context context) {
		return context.getPackageName();
	}

}
