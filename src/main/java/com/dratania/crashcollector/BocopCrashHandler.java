package com.dratania.crashcollector;

import android.content.Context;

/**
 * 未捕获异常处理器：将崩溃信息交给OnCrashedListener处理。
 */
public class BocopCrashHandler implements Thread.UncaughtExceptionHandler {

	private static final BocopCrashHandler INSTANCE = new BocopCrashHandler();
	private Context mContext;
	private OnCrashedListener mListener;

	public interface OnCrashedListener {
		void onCrashed(Context context, String crashInfo);
	}

	private BocopCrashHandler() {
	}

	public static BocopCrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
	}

	public void setOnCrashedListener(OnCrashedListener listener) {
		mListener = listener;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (mListener != null) {
			mListener.onCrashed(mContext, CrashInfoUtil.getCrashInfo(ex));
		}
	}
}
