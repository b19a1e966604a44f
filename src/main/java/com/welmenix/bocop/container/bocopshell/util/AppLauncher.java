/*
 * Starts another installed app by package name, and checks whether a package is installed, both
 * through PackageManager. launchShellActivity opens the first activity in the target's package
 * info and passes the access token, refresh token, expiry and user name as extras.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppLauncher {

	/**
	 * 启动外部App
	 *
	 * @param packageName 外部App包名
	 */
	public static void launchShellActivity(Context context, String packageName, String userName, String token, long expiresTime, String refreshToken) {
		PackageManager packageManager = context.getPackageManager();
		String mainActivityName = null;
		PackageInfo packageinfo = null;
		try {
			// GET_ACTIVITIES is needed for packageinfo.activities to be filled; a missing package
			// is logged and nothing is launched.
			packageinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (packageinfo.activities != null && packageinfo.activities.length > 0) {
			// The first entry of the activities array is the one started; no launcher intent
			// filter is checked, and a null or empty array launches nothing.
			ActivityInfo mainActivity = packageinfo.activities[0];
			if (mainActivity == null) {
				// The exception is thrown and caught at once, so its only effect is a logged stack
				// trace; no launch happens.
				try {
					throw new Exception(packageName + "未找到Activity");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				mainActivityName = mainActivity.name;
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(packageName, mainActivityName);
				intent.setComponent(cn);
				// The target app must read these extras by the same fixed keys; expiresTime is put
				// as a long.
				intent.putExtra("accesstoken", token);
				intent.putExtra("refreshtoken", refreshToken);
				intent.putExtra("expiresTime", expiresTime);
				intent.putExtra("user", userName);
				// No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an
				// Activity.
				context.startActivity(intent);
			}
		}

	}

	/**
	 * 判断App是否安装
	 *
	 * @param packageName 包名
	 */
	public static boolean isPackageInstalled(Context mContext, String packageName) {
		// Starts as true and becomes false only when the lookup throws NameNotFoundException.
		boolean installed = true;
		try {
			mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			installed = false;
		}
		return installed;
	}

}
