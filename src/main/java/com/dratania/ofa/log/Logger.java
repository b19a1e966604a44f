package com.dratania.ofa.log;

import android.util.Log;

/**
 * 日志工具：debug开关关闭时不输出任何日志
 */
public class Logger {

    private static final String TAG = "Bocop";
    private static boolean debugOn = true;

    /**
     * 打开或关闭debug开关
     */
    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void v(String tag, String msg) {
        if (debugOn) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugOn) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debugOn) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (debugOn) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debugOn) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
