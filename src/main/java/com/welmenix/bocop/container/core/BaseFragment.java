/*
 * Base for the app's fragments. onCreate adds the host activity to the application helper's list,
 * and the toast methods pass the host activity to ToastUtil. A progress dialog is created only
 * when the given context is the app's top activity, as ActivityManager reports. The last dialog
 * created is kept in a field so dismissProgressDialog can close it.
 */
package com.welmenix.bocop.container.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.CodeHelper;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.fragment.BocopFragment;

import java.util.List;

/**
 * Fragment counterpart of BaseActivity with the same top-activity test for showing progress
 * dialogs.
 */
public abstract class BaseFragment extends BocopFragment {

	@Override
	public Dialog obtainLoaingDialog() {
		return ConfirmDialog.create(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((IApplication) getActivity().getApplication()).getHelper().addActivity(getActivity());
	}

	Object obj;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	/**
	 * 进度框:
	 */
	private com.welmenix.bocop.container.view.CodeHelper dialog;

	public void showProgressDialog(Context context) {
		// isActivityRunning already returns false for a null context, so no separate null check is
		// needed before creating the dialog.
		if (isActivityRunning(context)) {
			dialog = new com.welmenix.bocop.container.view.CodeHelper(context);
			dialog.show();
		}
	}

	/**
	 * 进度框:
	 */
	public void dismissProgressDialog(Context context) {
		// Also dismissed when the user has moved on to another screen; not once context's
		// activity is finishing, whose window goes with it.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			// Acts on the field's latest dialog, whichever context it was created with.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	/**
	 * 提示Toast()
	 * @param msg
	 */
	@Override
	public void showShortToast(int msg) {
		ToastUtil.showShort(getActivity(),msg);
	}

	/**
	 * 提示Toast()
	 * @param msg
	 */
	@Override
	public void showShortToast(String msg){
		ToastUtil.showShort(getActivity(),msg);
	}
	@Override
	public void showLongToast(int msg){
		ToastUtil.showLong(getActivity(),msg);
	}
	@Override
	public void showLongToast(String msg){
		ToastUtil.showLong(getActivity(),msg);
	}

	// 检测指定的Activity是否为本应用当前位于栈顶的Activity
	public boolean isActivityRunning(Context context) {
		// Same test as in BaseActivity, but public, so callers can check whether a context is the
		// top activity before showing UI.
		if (context != null) {
			String packagename = IApplication.appContext.getPackageName();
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
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		if (rti != null) {
			return rti.get(0).topActivity.getClassName();
		}
		return null;
	}
}
