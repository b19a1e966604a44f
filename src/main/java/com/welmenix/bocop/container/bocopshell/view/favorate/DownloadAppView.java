/*
 * A LinearLayout widget that takes one app download through integer states: 0 ready, 1
 * downloading, 2 failed, 3 paused and 4 ready to install. The click listeners read state directly,
 * call setState to redraw the buttons and bars, and then start, stop or cancel the Downloader
 * field. setState also keeps the status-bar notification in step: it is posted in states 1 and 3
 * and cancelled in all others. ProgressHandler writes progress into both bars and the
 * notification. The finished file is looked up as apkFileName under apkDir.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.request.download.Downloader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;

import java.io.File;

@SuppressLint("HandlerLeak")
public class DownloadAppView extends LinearLayout {

	/**
	 * ConfirmCancelListener and buildInstallIntent look for the finished APK here;
	 * ensureDirectories creates this folder and tempDir.
	 */
	public static final String apkDir = BaseApplication.STORANGE_DOWNLOAD_APK_DIR;
	public static final String tempDir = BaseApplication.SDCARD_BASE
			+ "/download_app_temp";

	Context context;
	Notification notification;
	NotificationManager notificationManager;
	String appId;
	String downloadUrl;
	String apkFileName;
	/**
	 * Set by restartTask so that the next showNotification builds a new Notification instead of
	 * posting the old one again.
	 */
	private boolean notificationStale;
	/** 标记app是否已下载完成 */
	boolean downloaded;
	private int progress = 0;
	/**
	 * Holds 0 to 4; setState rejects any other value.
	 */
	int state;
	private Downloader downloader;

	private View installContainer;
	private View progressContainer;
	private ImageView iconView;
	private ImageView leftButton;
	private ImageView rightButton;
	private TextView installLabel;
	TextView progressLabel;
	ProgressBar greenBar;
	ProgressBar orangeBar;

	private Bitmap iconBitmap;
	/**
	 * Prefix for the toast texts and the notification texts.
	 */
	private String taskTitle = "一个任务正在下载";
	private boolean autoResume = true;
	private Handler progressHandler = new ProgressHandler(this);

	public DownloadAppView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Both folders are ensured before anything can start a download or look for a file.
		this.ensureDirectories();
		notificationManager = (NotificationManager) this.context
				.getSystemService(this.context.NOTIFICATION_SERVICE);
		View.inflate(context, R.layout.shell_ui_fav_download_app, this);

		installContainer = findViewById(R.id.rl_download_install_container);
		progressContainer = findViewById(R.id.rl_progressbar_container);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (ImageView) findViewById(R.id.btn_right);
		iconView = (ImageView) findViewById(R.id.iv_download_install);
		installLabel = (TextView) findViewById(R.id.tv_download_install);
		progressLabel = (TextView) findViewById(R.id.tv_progress);
		greenBar = (ProgressBar) findViewById(R.id.pb_green);
		orangeBar = (ProgressBar) findViewById(R.id.pb_orange);

		// Each listener keeps a reference back to this view and reads its package-level fields
		// directly.
		installContainer
				.setOnClickListener(new PrimaryClickListener(DownloadAppView.this));
		rightButton
				.setOnClickListener(new CancelClickListener(DownloadAppView.this));
		leftButton
				.setOnClickListener(new ToggleClickListener(DownloadAppView.this));
	}

	/**
	 * 只删除目录下的apk文件，不删除目录
	 */
	public static void deleteApkFiles() {
		File dir = new File(apkDir);
		// Does nothing when the folder is missing or is not a directory. Subfolders and files with
		// other endings are left alone.
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(".apk")) {
					TextHelper.deleteFile(f);
				}
			}
		}
	}

	/**
	 * apkDir and then tempDir get the same check: a path that is missing or is not a directory
	 * triggers mkdirs, which also creates any missing parent folders.
	 */
	private void ensureDirectories() {
		File dir = new File(apkDir);
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
			dir.mkdir();
		}
		dir = new File(tempDir);
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
			dir.mkdir();
		}
	}

	/**
	 * 下载状态改变
	 * 
	 * @param newState
	 */
	public void setState(int newState) {
		// oldState is kept so that the default branch can restore it, leaving both the views and
		// the state unchanged for an unknown value.
		int oldState = state;
		state = newState;
		switch (state) {
		case 0: // 下载初始状态
			installContainer.setVisibility(View.VISIBLE);
			installContainer
					.setBackgroundResource(R.drawable.shell_fav_btn_download_seletor);
			iconView.setImageResource(R.drawable.shell_fav_icon_download);
			installLabel.setText("下载");
			progressContainer.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			// The notification exists only after showNotification has run once; before that, only
			// the widget itself is updated.
			if (notification != null) {
				notification.contentView.setTextViewText(
						R.id.tv_custom_progress_title, taskTitle + " 准备下载");
			}
			break;
		case 1: // 下载中
			// The toast appears every time state 1 is entered, including resume from pause and
			// retry after a failure.
			ToastUtil.showLongToast(this.context, "开始下载");
			progressContainer.setVisibility(View.VISIBLE);
			greenBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			installContainer.setVisibility(View.INVISIBLE);
			orangeBar.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.shell_fav_icon_parse);
			if (notification != null) {
				notification.contentView.setTextViewText(
						R.id.tv_custom_progress_title, taskTitle + " 开始下载");
			}
			break;
		// The notification text is not touched here; because 2 is neither 1 nor 3, the switch
		// below cancels the notification.
		case 2: // 下载失败
			ToastUtil.showLongToast(context, taskTitle + "文件下载失败,请重试");
			progressContainer.setVisibility(View.VISIBLE);
			orangeBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			installContainer.setVisibility(View.INVISIBLE);
			greenBar.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.shell_fav_icon_refresh);

			break;
		// Paused uses the orange bar and turns the left button into a start icon.
		case 3: // 暂停
			progressContainer.setVisibility(View.VISIBLE);
			orangeBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			installContainer.setVisibility(View.INVISIBLE);
			greenBar.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.shell_fav_icon_start);
			if (notification != null) {
				notification.contentView.setTextViewText(
						R.id.tv_custom_progress_title, taskTitle + " 已暂停");
			}
			break;
		// Entered from ConfirmCancelListener when the APK already exists, and again by
		// PrimaryClickListener just before it installs.
		case 4: // 安装(下载成功)
			installContainer.setVisibility(View.VISIBLE);
			installContainer
					.setBackgroundResource(R.drawable.shell_fav_btn_install_seletor);
			iconView.setImageResource(R.drawable.shell_fav_icon_install);
			installLabel.setText("安装");
			progressContainer.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			break;
		default:
			// 未知状态，保持原状态
			state = oldState;
			break;
		}

		// Uses the final state, so a rejected value such as 7 keeps the old state's behaviour: 1
		// or 3 post the notification again, anything else cancels it.
		switch (state) {
		case 1:
		case 3:
			showNotification();
			break;
		default:
			cancelNotification();
			break;
		}
	}

	/**
	 * 启动下载任务
	 */
	final void pauseTask() {
		// Starts the downloader through start2. With no downloader set this does nothing, even
		// though the caller has usually already switched to state 1.
		if (downloader != null)
			downloader.start2(); // 开启下载线程
	}

	/**
	 * 取消下载任务
	 */
	final void restartTask() {
		// Cancels the notification before the download, then marks it stale and zeroes progress so
		// the next notification starts from 0%. The state is not changed, and with no downloader
		// nothing at all happens.
		if (downloader != null) {
			cancelNotification();
			downloader.cancel();
			notificationStale = true;
			progress = 0;
		}
	}

	/**
	 * 安装
	 */
	final void installApk() {
		// Hands the APK at apkDir/apkFileName to the system through an ACTION_VIEW intent.
		context.startActivity(buildInstallIntent());
	}

	private Intent buildInstallIntent() {
		File apkFile = new File(apkDir, apkFileName);
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Uses a file Uri and the standard APK MIME type so that the package installer can handle
		// it.
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * 从暂停状态继续下载
	 */
	final void pauseDownload() {
		// Continues from pause by starting the downloader again through pauseTask.
		pauseTask();
	}

	/**
	 * 下载失败后重新下载
	 */
	final void stopDownload() {
		// Retries after a failure the same way, by starting the downloader through pauseTask.
		pauseTask();
	}

	/**
	 * 暂停下载
	 */
	final void resumeDownload() {
		// Stops the downloader; ToggleClickListener calls this after it has switched the view to
		// state 3.
		if (downloader != null)
			downloader.stop();
	}

	public String formatPercent(double total, double now) {
		// Truncates toward zero: 37 of 200 gives 18.5, which is shown as "18%".
		int per = (int) (now / total * 100);
		return per + "%";
	}

	private void showNotification() {
		// A new notification is built on first use or after restartTask; otherwise the existing
		// one is posted again, keeping its last progress and title.
		if (notification == null || notificationStale) {
			int iconResId = R.drawable.flat_icon_logo;
			String tickerText = taskTitle + "正在下载...";
			notification = new Notification(iconResId, tickerText,
					System.currentTimeMillis());
			// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the download
			// runs or is paused.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.contentView = new RemoteViews(context.getPackageName(),
					R.layout.shell_ui_download_app_notification);
			notification.contentView.setViewVisibility(
					R.id.custom_progressbar, View.VISIBLE);
			// Falls back to the app logo when no iconBitmap has been set.
			if (iconBitmap != null) {
				notification.contentView.setImageViewBitmap(
						R.id.custom_progress_icon, iconBitmap);
			} else {
				notification.contentView
						.setImageViewResource(R.id.custom_progress_icon,
								R.drawable.flat_icon_logo);
			}
			notification.contentView.setTextViewText(
					R.id.tv_custom_progress_title, taskTitle);
			// 设置进度
			notification.contentView.setProgressBar(R.id.custom_progressbar,
					100, 0, false);
			// The notification starts at 0 of 100 with "0%"; ProgressHandler later replaces the
			// maximum, the value and the text with the numbers it receives.
			notification.contentView.setTextViewText(
					R.id.tv_custom_progress_status, "0%");
			Intent intent = new Intent();
			notification.contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			notificationStale = false;
		}
		// ID 1 is shared with ProgressHandler and cancelNotification, so all three act on the same
		// notification.
		notificationManager.notify(1, notification);
	}

	private void cancelNotification() {
		// Pending messages are removed first, so that a queued progress update cannot post the
		// notification again after it is cancelled.
		if (progressHandler.hasMessages(1))
			progressHandler.removeMessages(1);
		notificationManager.cancel(1);
	}
}
