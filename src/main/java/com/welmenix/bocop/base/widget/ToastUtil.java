/*
 * Shows toasts with a custom layout. Each call inflates a new view into static fields, then starts
 * a thread whose ToastRunnable posts a ToastShowRunnable to the main looper, where one shared
 * Toast is reused. Only showToast sets the inflater, so showToast must run at least once before
 * showToastAt is called directly.
 */
package com.welmenix.bocop.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.bocop.base.R;

/**
 * toast工具类
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so the posted display work runs on the UI thread whichever thread
     * called.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    // global toast objects
    static Toast toast = null;
    /**
     * Held by ToastShowRunnable while it creates or updates the shared toast.
     */
    static Object toastLock = new Object();
    private static LayoutInflater inflater;
    static TextView toastText;
    /**
     * Replaced by every showToastAt call and read later on the main thread.
     */
    static View toastView;

    /**
     * 以长toast显示数据
     *
     * @param context
     * @param msg     显示的数据
     */
    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 以短toast显示数据
     *
     * @param context
     * @param resId   资源ID
     */
    public static void showShortToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 以长toast显示数据
     *
     * @param context 上下文
     * @param message 要显示的文字
     */
    public static void showLongMessage(Context context, String message) {
        showToast(context,message,Toast.LENGTH_LONG);
    }
    /**
     * 显示资源ID字符串
     *
     * @param context
     * @param resId   资源ID
     */
    public static void showLongResToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 以自定义显示时间的toast显示文本
     *
     * @param context
     * @param text
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showToast(Context context, String text, int duration) {
        //使用layoutInflater获取自定义toast布局
        inflater = LayoutInflater.from(context);
        // Toasts shown this way sit at the top with no horizontal offset; the vertical offset is
        // the toast_offset_y dimension in pixels, truncated to int.
        showToastAt(context, Gravity.TOP, text, duration, 0,
                (int) context.getResources().getDimension(R.dimen.toast_offset_y));
    }

    /**
     * view_toast is inflated with a null parent, so its root layout parameters are not applied.
     */
    public static void showToastAt(Context context, int gravity, String text, int duration, int xOffset, int yOffset) {
        //通过layoutInflater去 绘制自定义view 布局
        toastView = inflater.inflate(R.layout.view_toast, null);
        //获取布局中的textView
        toastText = (TextView) toastView.findViewById(R.id.toast_text);
        //在子线程中显示Toast，使用Handler将显示的内容发布到UI线程中
        new Thread(new ToastRunnable(text, gravity, xOffset, yOffset, duration, context)).start();
    }


}
