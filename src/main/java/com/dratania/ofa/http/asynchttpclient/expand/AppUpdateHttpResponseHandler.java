package com.dratania.ofa.http.asynchttpclient.expand;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * 应用更新：版本查询的返回 -> 是否需要更新 -> 询问下载 -> 下载apk到文件(带进度) -> 询问安装。
 * 版本比较、下载地址和各个对话框由子类给出。
 */
public abstract class AppUpdateHttpResponseHandler extends TextHttpResponseHandler {

	private final Context context;

	/** apk下载到的文件 */
	private final File destFile;

	/** 版本查询返回的内容，下载时从中取下载地址 */
	private String content;

	public AppUpdateHttpResponseHandler(Context context, File destFile) {
		this.context = context;
		this.destFile = destFile;
	}

	/**
	 * 服务端要求更新或有新版本时先回调onSuccess(..., false)再弹出询问下载的对话框；
	 * 否则更新流程到此结束，回调onSuccess(..., true)
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		this.content = content;
		if (isNeedUpdate(content) || compare(content, getVersionCode(), getAppName())) {
			onSuccess(statusCode, headers, content, false);
			getAskDownLoadDialog(context, content).show();
		} else {
			onSuccess(statusCode, headers, content, true);
		}
	}

	private int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private String getAppName() {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	/**
	 * 下载地址可能要联网才能取到，所以在后台线程取；下载的回调都在主线程
	 */
	public void downloadApk() {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = getAppDownloadUrl(content);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						startDownload(url);
					}
				});
			}
		}).start();
	}

	private void startDownload(String url) {
		if (url == null) {
			onDownloadFailure(0, null, new HttpClientException("获取下载地址失败"), destFile);
			return;
		}
		destFile.getParentFile().mkdirs();
		new AsyncHttpClient().get(context, url, new DownloadHandler(destFile));
	}

	/** 把下载的进度和结果转给外层 */
	private class DownloadHandler extends FileAsyncHttpResponseHandler {

		DownloadHandler(File file) {
			super(file);
		}

		@Override
		public void onStart() {
			onStartDownload();
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
			onDownloadProgress(bytesWritten, totalSize);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, File file) {
			onFinishDownload();
			getAskInstallDialog(context).show();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
			onFinishDownload();
			onDownloadFailure(statusCode, headers, throwable, file);
		}
	}

	/**
	 * 询问是否用非wifi网络下载，确定后开始下载
	 */
	public Dialog getAskNoWifiDownloadDialog(Context context) {
		return new AlertDialog.Builder(context)
				.setMessage("当前不是wifi网络，是否继续下载?")
				.setNegativeButton("稍后", null)
				.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downloadApk();
					}
				})
				.create();
	}

	/**
	 * 非wifi网络下载前是否要询问
	 */
	public abstract boolean ifShowAskNoWifiDownloadDialog();

	/**
	 * 版本查询成功。isFinish为true时不需要更新，更新流程到此结束
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, String content, boolean isFinish);

	public abstract void onDownloadFailure(int statusCode, Header[] headers, Throwable error, File destFile);

	/**
	 * 版本查询返回的内容与当前版本比较，有新版本时返回true
	 */
	public abstract boolean compare(String content, int appVersionCode, String appName);

	/**
	 * 服务端是否要求更新
	 */
	public abstract boolean isNeedUpdate(String content);

	/**
	 * 从版本查询返回的内容得到apk下载地址，取不到时返回null；在后台线程调用
	 */
	public abstract String getAppDownloadUrl(String content);

	public abstract void onStartDownload();

	public abstract void onDownloadProgress(int bytesWritten, int totalSize);

	public abstract void onFinishDownload();

	public abstract Dialog getAskDownLoadDialog(Context context, String content);

	public abstract Dialog getAskInstallDialog(Context context);
}
