package com.dratania.crashcollector.utils;

import android.util.Log;

/** 调试日志，enableDefaultLog为false时不打印 */
public class LogUtil {

	public static boolean enableDefaultLog = true;

	public static void i(String tag, String msg) {
		if (enableDefaultLog) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (enableDefaultLog) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (enableDefaultLog) {
			Log.e(tag, msg);
		}
	}
}
