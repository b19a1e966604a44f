/*
 * Shows the download, progress and install controls for one APK and drives a Downloader that
 * writes into a shared temp folder, then moves the finished file into the download folder.
 * download must run first, because it builds the Downloader and the file names; until then the
 * action button only shows a toast. An int status from 0 to 4, set through setStatus, picks the
 * visible controls and also shows or cancels the ongoing progress notification with id 1. Progress
 * reaches both bars and that notification through ProgressHandler, and a completed download posts
 * a separate notification with id 2.
 */
package com.welmenix.bocop.container.favor.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.base.core.request.download.Downloader;
import com.welmenix.bocop.container.favor.R;
import com.dratania.ofa.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 应用中心应用列表 应用下载的视图
 */
@SuppressLint("HandlerLeak")
public class FavorDownloadAppView extends LinearLayout implements
		View.OnClickListener {

	private LinearLayout actionButton;
	private RelativeLayout progressLayout;
	private ImageView leftButton, rightButton;
	private ImageView actionIcon;
	private TextView actionText;
	TextView progressText;
	ProgressBar greenProgress, orangeProgress;

	private ProgressHandler progressHandler;
	/**
	 * Static, so every instance writes into the same two folders, where files are told apart only
	 * by their package-based APK name.
	 */
	public static String downloadDir;
	public static String tempDir;

	private String taskTitle = "一个任务正在下载";
	private Notification notification;
	private Context context;
	private NotificationManager notificationManager;
	private DownloadListener listener;
	private Bitmap icon;
	/**
	 * Set when a download is cancelled, so that the next showDownloadNotification builds a fresh
	 * notification instead of reusing the old one.
	 */
	private boolean needsNewNotification;
	private String downloadUrl; // 下载地址
	String apkFileName; // 带后缀名称
	private String fileBaseName; // 不带后缀名称
	private Downloader downloader;

	/**
	 * Change this only through setStatus, which keeps the visible controls and the progress
	 * notification in step with it.
	 */
	int status;
	int progress = 0;

	// 默认下载目录
	static {
		// APK文件保存地址的父地址
		downloadDir = BaseApplication.STORANGE_DOWNLOAD_APK_DIR;
		// APK临时存储文件父地址
		tempDir = BaseApplication.SDCARD_BASE + "/download_app_temp";
	}

	public FavorDownloadAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.createDirs(); // 创建相关文件夹
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Created on the constructing thread, so progress messages are handled on that thread's
		// looper, which lets handleMessage update the views.
		progressHandler = new ProgressHandler(this);
		View.inflate(context, R.layout.favor_download_app, this);
		leftButton = (ImageView) findViewById(R.id.favor_iv_left);
		actionButton = (LinearLayout) findViewById(R.id.favor_llt_download_install);
		actionIcon = (ImageView) findViewById(R.id.favor_iv_download_install);
		actionText = (TextView) findViewById(R.id.favor_tv_download_install);
		progressLayout = (RelativeLayout) findViewById(R.id.favor_rlt_progressbar);
		progressText = (TextView) findViewById(R.id.favor_tv_progress);
		greenProgress = (ProgressBar) findViewById(R.id.favor_pb_green);
		orangeProgress = (ProgressBar) findViewById(R.id.favor_pb_orange);
		rightButton = (ImageView) findViewById(R.id.favor_iv_right);
		actionButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(new DownloadAppClickListener(this));
	}

	@Override
	public void onClick(View view) {
		if (view == actionButton) {
			onActionClick();
		} else if (view == rightButton) {
			showCancelDialog();
		}
	}

	private void onActionClick() {
		// Both fields are set together by prepareDownload, so null here means download was never
		// called or was given an empty URL or package name.
		if (downloadUrl == null || fileBaseName == null) {
			ToastUtil.showLongToast(context, "应用不存在！");
		} else {
			// The checks run in sequence. After setStatus(1) the status is 1, so the install
			// branch below cannot also fire on the same click.
			if (status == 0 && !"".equals(downloadUrl) && apkFileName != null && !"".equals(apkFileName)) { // 没安装,点击下载
				setStatus(1);
				startDownloader();
			}
			// Installing needs both status 4 and the downloaded flag. Calling setStatus(4) again
			// refreshes the install button before the installer opens.
			if (status == 4 && downloaded) { // 已下载安装包,点击安装
				setStatus(4);
				installApk();
			}
		}

	}

	private void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("下载任务将被取消")
				.setMessage("确认取消此下载任务?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定",
						new ApkInstallClickListener(this));
		builder.show();
	}

	/**
	 * 创建指定的目录 ，文件存放的文件夹
	 */
	private void createDirs() {
		File downloadDirectory = new File(downloadDir);
		// Creation runs only when the path is missing or is not a folder; existing folders are
		// left as they are.
		if (!downloadDirectory.exists() || !downloadDirectory.isDirectory()) {
			downloadDirectory.mkdirs();
			downloadDirectory.mkdir();
		}
		File tempDirectory = new File(tempDir);
		if (!tempDirectory.exists() || !tempDirectory.isDirectory()) {
			tempDirectory.mkdirs();
			tempDirectory.mkdir();
		}
	}

	/**
	 * 根据指定的状态改变应用下载相关视图状态变化： 0:初始状态 1:下载中 2:失败状态 3:暂停状态
	 * 4:已下载完成,点击后安装
	 * */
	public void setStatus(final int status) {
		// Remembered so that an unknown value, such as setStatus(7), restores the old status and
		// changes no controls. The notification step below still runs for the restored status.
		int lastStatus = this.status;
		this.status = status;
		if (status == 0) {
			showIdleState();
		} else if (status == 1) {
			showStartState();
		} else if (status == 2) {
			showFailedState();
		} else if (status == 3) {
			showPausedState();
		} else if (status == 4) {
			showInstallState();
		} else {
			this.status = lastStatus;
		}

		// Only the downloading and paused states keep the ongoing notification. Every other state
		// cancels it and drops any queued progress message.
		if (this.status == 1 || this.status == 3) {
			showDownloadNotification();
		} else {
			cancelNotification();
		}

	}

	// 已下载完成,显示安装按钮
	private void showInstallState() {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.favor_btn_install_seletor);
		actionIcon.setImageResource(R.drawable.favor_ic_install);
		actionText.setText("安装");
		progressLayout.setVisibility(View.INVISIBLE);
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
	}

	private void showPausedState() {
		progressLayout.setVisibility(View.VISIBLE);
		orangeProgress.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
		greenProgress.setVisibility(View.INVISIBLE);
		leftButton.setImageResource(R.drawable.favor_ic_start);
		if (notification != null) {
			notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_title, taskTitle + " 已暂停");
		}
	}

	private void showFailedState() {
		ToastUtil.showLongToast(context, taskTitle + "文件下载失败,请重试");
		progressLayout.setVisibility(View.VISIBLE);
		orangeProgress.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
		greenProgress.setVisibility(View.INVISIBLE);
		leftButton.setImageResource(R.drawable.favor_ic_refresh);
	}

	private void showStartState() {
		ToastUtil.showLongToast(context, "开始下载");
		progressLayout.setVisibility(View.VISIBLE);
		greenProgress.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
		orangeProgress.setVisibility(View.INVISIBLE);
		leftButton.setImageResource(R.drawable.favor_ic_parse);
		if (notification != null) {
			notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_title, taskTitle + " 开始下载");
		}
	}

	// 准备下载状态
	private void showIdleState() {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.favor_btn_download_seletor);
		actionIcon.setImageResource(R.drawable.favor_ic_download);
		actionText.setText("下载");
		progressLayout.setVisibility(View.INVISIBLE);
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		if (notification != null) {
			notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_title, taskTitle + " 准备下载");
		}

	}

	boolean downloaded;

	// 应用安装包有效性的准确验证[验证应用在SD卡上文件是否存在]
	public void checkApkExists() {
		// Acts only in the ready-to-install state. If the APK has vanished from the download
		// folder, the view falls back to idle so that the next click downloads it again.
		if (status == 4 && downloaded) {
			if (!new File(downloadDir, apkFileName).exists()) { // 当应用存在，但安装包已不存在
				setStatus(0); // 如缓存找不到，转为原始状态
			}
		}
	}

	private void startDownloader() {
		// Does nothing until download has created the Downloader, so resume and retry are no-ops
		// before that.
		if (downloader != null) {
			downloader.start2();
		}
	}

	/**
	 * 取消下载并重置进度
	 */
	final void restartDownload() {
		// Cancels the notification before the downloader so that no queued progress update
		// re-posts it. Progress returns to 0, and the next notification is built from scratch.
		if (downloader != null) {
			cancelNotification();
			downloader.cancel();
			needsNewNotification = true;
			progress = 0;
		}
	}

	private void installApk() {
		Intent intent = createInstallIntent();
		PageScrollState.waitingInstall = true; // 收藏页的安装广播接收者据此添加应用
		PageScrollState.isInstalling = true;
		context.startActivity(intent);
	}

	private Intent createInstallIntent() {
		// Points at the moved file in the download folder, not the temp copy. The file URI
		// together with the APK MIME type lets the system package installer handle the VIEW
		// intent.
		File file = new File(downloadDir, apkFileName);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		return intent;
	}

	final void resumeDownload() {
		startDownloader();
	}

	final void retryDownload() {
		startDownloader();
	}

	/**
	 * 暂停下载
	 */
	final void pauseDownload() {
		if (downloader != null) {
			downloader.stop();
		}
	}

	final void checkDownloadComplete() {
		// Needs download to have run, since downloader is used here without a null check. Example:
		// if getContentLength2 returns 5000, a 5000-byte target file counts as complete, while a
		// 0-byte or 4999-byte file takes the failure branch.
		if (downloader.getTargetFile().length() > 0
				&& downloader.getTargetFile().length() >= downloader
						.getContentLength2()) { // 临时文件已完整时视为下载完成
			// Order matters here. The file is moved before the listener hears of it, and the
			// progress notification is cancelled before the completion notification is posted
			// under a different id.
			moveTempToTarget();
			if (listener != null) {
				listener.onFileReady(downloadDir, apkFileName);
			}
			cancelNotification();
			showCompleteNotification();
			setStatus(4);
		}

		else {
			// On failure the download is cancelled and progress is reset, so a retry starts over
			// with a new notification.
			restartDownload();
			setStatus(2);
		}
	}

	private void moveTempToTarget() {
		// Both paths use the same name, so the move keeps the package-based file name. If the temp
		// file is missing, nothing is moved.
		File apkPendingMove = new File(tempDir, apkFileName);
		File apkToMove = new File(downloadDir, apkFileName);

		if (apkPendingMove.exists() && apkPendingMove.isFile()) {
			apkPendingMove.renameTo(apkToMove);
		}
	}

	/**
	 * 下载准备
	 * 
	 * @param fileUrl
	 *            文件下载地址
	 * @param packagename
	 *            应用包名
	 * @param listener
	 *            下载时监听器，可以异步接收
	 * @param icon
	 *            icon
	 */
	private void prepareDownload(String fileUrl, String packagename,
			DownloadListener listener, Bitmap icon) {
		// Rejected input only logs and returns, so the fields from any earlier call stay in place.
		if (fileUrl == null || "".equals(fileUrl) || packagename == null
				|| "".equals(packagename)) {
			Logger.d("参数不对，请检查参数");
			return;
		}
		this.downloadUrl = fileUrl;
		this.fileBaseName = packagename;
		// Example: package name a.b.c gives a.b.c.apk, which is downloaded to tempDir/a.b.c.apk
		// and later moved to downloadDir/a.b.c.apk.
		this.apkFileName = fileBaseName + ".apk";
		this.listener = listener;
		this.icon = icon;
		this.downloader = new Downloader(context, downloadUrl, new File(tempDir
				+ "/" + apkFileName));
		downloader.addListener(new DownloadProgressListener(this));
	}

	/**
	 * 外部类调用该方法,准备应用下载
	 * 
	 * @param fileUrl
	 *            文件下载地址
	 * @param packagename
	 *            应用包名
	 * @param icon
	 *            icon
	 */
	public void download(String fileUrl, String packagename, Bitmap icon) {
		// Passes no listener, so onFileReady is never called for downloads started this way.
		prepareDownload(fileUrl, packagename, null, icon);
	}

	/**
	 * Truncates toward zero. With max 2000, current 500 gives 25% and current 1999 gives 99%.
	 */
	public String formatPercent(double max, double current) {
		int progress = (int) (current / max * 100);
		return progress + "%";
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	void updateProgress(int max, int progress) {
		postProgressMessage(max, progress);
	}

	/**
	 * Throttles updates. If a message is already queued, the new values are dropped, and the
	 * queued message arrives after 1000 ms carrying the values it was posted with, so the display
	 * can lag by up to a second.
	 */
	final void postProgressMessage(int max, int progress) {
		Message message = new Message();
		message.what = 1;
		message.arg1 = max;
		message.arg2 = progress;
		if (!progressHandler.hasMessages(1))
			progressHandler.sendMessageDelayed(message, 1000);
	}

	/**
	 * Holds the view weakly so that a queued message does not keep the view alive.
	 */
	private static class ProgressHandler extends Handler {
		WeakReference<FavorDownloadAppView> viewRef;

		public ProgressHandler(FavorDownloadAppView view) {
			viewRef = new WeakReference<FavorDownloadAppView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			FavorDownloadAppView view = viewRef.get();
			int max = msg.arg1;
			int progress = msg.arg2;
			String percent = view.formatPercent(max, progress);
			// Both bars get the same values, so switching between the green and orange bars keeps
			// the progress shown unchanged.
			view.greenProgress.setMax(max);
			view.orangeProgress.setMax(max);
			view.greenProgress.setProgress(progress);
			view.orangeProgress.setProgress(progress);
			view.progressText.setText(percent);
			// Uses the notification directly, so showDownloadNotification must have created it
			// before any progress message is handled.
			view.notification.contentView.setProgressBar(
					R.id.favor_progressbar_custom, max, progress, false);
			view.notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_status,
					view.formatPercent(max, progress));
			view.notificationManager.notify(1, view.notification); // 实现动态下拉通知栏的下载进度
		}
	}

	private void showDownloadNotification() {
		// Reuses the existing notification unless none exists yet or a cancel has marked it stale.
		// Either way it is posted under id 1, the same id used by the progress handler and
		// cancelNotification.
		if (notification == null || needsNewNotification) {
			notification = new Notification(R.drawable.flat_icon_logo,
					taskTitle + "正在下载...", System.currentTimeMillis());
			// The ongoing flag keeps the notification from being swiped away while the download
			// runs.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.contentView = new RemoteViews(
					context.getPackageName(),
					R.layout.favor_download_notification);
			notification.contentView.setViewVisibility(
					R.id.favor_progressbar_custom, View.VISIBLE);
			if (icon != null) {
				notification.contentView.setImageViewBitmap(
						R.id.favor_iv_custom_progress, icon);
			} else {
				notification.contentView.setImageViewResource(
						R.id.favor_iv_custom_progress, R.drawable.flat_icon_logo);
			}
			notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_title, taskTitle);
			notification.contentView.setProgressBar(
					R.id.favor_progressbar_custom, 100, 0, false);
			notification.contentView.setTextViewText(
					R.id.favor_tv_custom_progress_status, "0%");
			notification.contentIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);
			needsNewNotification = false;
		}
		notificationManager.notify(1, notification);
	}

	/**下载完成后，发送下载完成的通知*/
	private void showCompleteNotification() {
		// Posted under id 2, so it survives cancelNotification, which clears only id 1.
		// FLAG_AUTO_CANCEL removes it once it is tapped.
		Notification completeNotification = new Notification(R.drawable.flat_icon_logo, taskTitle
				+ "下载完成...", System.currentTimeMillis());
		completeNotification.flags = Notification.FLAG_AUTO_CANCEL;
		completeNotification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.favor_download_notification);
		completeNotification.contentView.setViewVisibility(R.id.favor_progressbar_custom,
				View.GONE);
		completeNotification.contentView.setViewVisibility(R.id.favor_tv_custom_progress_status,
				View.GONE);
		completeNotification.contentView.setImageViewBitmap(R.id.favor_iv_custom_progress, icon);
		completeNotification.contentView.setTextViewText(R.id.favor_tv_custom_progress_title,
				taskTitle + "  下载完成");
		completeNotification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(),
				PendingIntent.FLAG_CANCEL_CURRENT);

		notificationManager.notify(2, completeNotification);
	}

	private void cancelNotification() {
		// Dropping queued progress first stops handleMessage from re-posting id 1 right after it
		// is cancelled.
		if (progressHandler.hasMessages(1)) {
			progressHandler.removeMessages(1);
		}
		notificationManager.cancel(1);
	}

	/**
	 * Receives the download folder and the APK file name once the file has been moved there,
	 * before the status turns to 4.
	 */
	public interface DownloadListener {

		public void onFileReady(String dir, String fileName);
	}
}
