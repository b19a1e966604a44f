/*
 * A download control for one app package. startDownload stores the url and name and creates a
 * FileDownloader that writes into a temporary directory. FileDownloader callbacks move the view
 * through setState, and the two side buttons pause, resume or cancel. The state field, changed
 * through setState, decides which widgets are visible and whether the ongoing notification is
 * shown. Progress reaches the widgets through the handler at most once per second. On finish, a
 * length check decides whether the file moves to downloadDir and the view enters the install
 * state, where tapping opens the system package installer.
 */
package com.welmenix.bocop.container.view.favorate;

import android.annotation.SuppressLint;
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
import android.widget.RemoteViews;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.net.download.FileDownloader;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.log.Logger;

import java.io.File;

@SuppressLint("HandlerLeak")
public class DownloadAppView extends LinearLayout {
	/**
	 * Finished packages end up in downloadDir; files are written to tempDownloadDir first, so only
	 * a file that passes the length check in onDownloadFinished reaches downloadDir.
	 */
	public static String downloadDir = IApplication.downloadDir;
	public static String tempDownloadDir = IApplication.appDir + "/download_app_temp";
	Context context;
	String apkFileName;
	NotificationManager notificationManager;
	
	@SuppressWarnings("deprecation")
	Notification notification;
	private Bitmap icon;
	private DownloadListener listener;
	private FileDownloader downloader;
	/**
	 * Set by cancelDownload so that the next showNotification builds a fresh notification instead
	 * of reusing the old one.
	 */
	private boolean notificationStale;
	/**
	 * Holds one of the STATE_ constants; the click listeners read it at click time to choose their
	 * action.
	 */
	int state;
	private View installContainer;
	private View progressContainer;
	private ImageView leftButton;
	private ImageView rightButton;
	private ImageView installIcon;
	private TextView installText;
	TextView progressText;
	ProgressBar greenProgressBar;
	ProgressBar orangeProgressBar;
	int progress = 0;
	private String title = "一个任务正在下载";
	private boolean initialized = true;
	/**
	 * Bound to the thread that created the view; arg1 is the maximum and arg2 the current percent,
	 * so arg1 100 and arg2 42 shows 42% and sets both bars to 42.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
            if( msg.what == 1 ){
				progress = msg.arg2;
				progressText.setText(formatPercent(msg.arg1, msg.arg2));
				greenProgressBar.setProgress(msg.arg2);
				orangeProgressBar.setProgress(msg.arg2);
			}
		}
	};
	
	/**
	 * Deletes only regular files ending in .apk directly inside downloadDir; subdirectories and
	 * the temporary directory are left alone.
	 */
	public static void  clearDownloadDir(){
		File dir = new File(downloadDir);
		if(dir.exists() && dir.isDirectory()){
			for(File f : dir.listFiles()){
				if(f.isFile() && f.getName().endsWith(".apk")){
					f.delete();
				}
			}
		}
	}
	
	/**
	 * 创建下载目录和临时下载目录
	 */
	private void createDirs(){
		// Each directory is created, with its parents, only when it is missing or the path is not
		// a directory.
		File downloadDirFile = new File(downloadDir);
		if(!downloadDirFile.exists() || !downloadDirFile.isDirectory()){
			downloadDirFile.mkdirs();
			downloadDirFile.mkdir();
		}
		
		File tempDownloadFile = new File(tempDownloadDir);
		if(!tempDownloadFile.exists() || !tempDownloadFile.isDirectory()){
			tempDownloadFile.mkdirs();
			tempDownloadFile.mkdir();
		}
	}
	
	public DownloadAppView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		// Directories are created before the layout is inflated, so the download paths exist
		// before any download can be started.
		createDirs();
		notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		View.inflate(context, R.layout.ui_fav_download_app, this);
		
		installContainer = findViewById(R.id.rl_download_install_container);
		progressContainer = findViewById(R.id.rl_progressbar_container);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (ImageView) findViewById(R.id.btn_right);
		
		installIcon = (ImageView) findViewById(R.id.iv_download_install);
		installText = (TextView) findViewById(R.id.tv_download_install);
		
		progressText = (TextView) findViewById(R.id.tv_progress);
		
		greenProgressBar = (ProgressBar) findViewById(R.id.pb_green);
		orangeProgressBar = (ProgressBar) findViewById(R.id.pb_orange);
		
		installContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (state == STATE_DOWNLOAD){
                    // Reuses the url, name, listener and icon saved by the last startDownload
                    // call; before any such call url is null and the call only logs.
                    startDownload( url, baseName, listener, icon );
				}else{
					//install app
					openInstaller();
				}
			}
		});
		
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the stopped state the right button cancels; in every other state it pauses.
				if (state == STATE_STOP){
                    cancelDownload();
				}else{
					pauseDownload();
				}
			}
		});

		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While downloading, the left button pauses; in every other state it resumes.
				if (state == STATE_START) {
					onPauseClick();
				} else {
					resumeDownload();
				}
			}
		});
	}
	
	/**
	 * Accepted values of state; setState treats any other value as invalid and keeps the previous
	 * state.
	 */
	final static int STATE_DOWNLOAD = 0;
	final static int STATE_START = 1;
	final static int STATE_ERROR = 2;
	final static int STATE_STOP = 3;
	final static int STATE_INSTALL = 4;
	
	/**
	 * Each case sets every widget it depends on, so the screen does not depend on the previous
	 * state.
	 */
	public void setState( int s ){
		int old = state;
		state = s;
		switch(state){
		case STATE_DOWNLOAD:{
			installContainer.setVisibility(View.VISIBLE);
			installContainer.setBackgroundResource(R.drawable.fav_btn_download_seletor);
			installIcon.setImageResource(R.drawable.fav_icon_download);
			installText.setText("下载");
			progressContainer.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			if( notification != null )
			notification.contentView.setTextViewText(R.id.tv_custom_progress_title, title+" 准备下载");
			break;
		}
		case STATE_START:{
			ToastUtil.show(this.context, "开始下载");
			progressContainer.setVisibility(View.VISIBLE);
			greenProgressBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			
			installContainer.setVisibility(View.INVISIBLE);
			orangeProgressBar.setVisibility(View.INVISIBLE);
			
			leftButton.setImageResource(R.drawable.fav_icon_parse);
			if( notification != null )
			notification.contentView.setTextViewText(R.id.tv_custom_progress_title, title+" 开始下载");
			break;
		}
		case STATE_ERROR:{
			ToastUtil.show(this.context, title+"文件下载失败,请重试");
			progressContainer.setVisibility(View.VISIBLE);
			orangeProgressBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			installContainer.setVisibility(View.INVISIBLE);
			greenProgressBar.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.fav_icon_refresh);
			break;
		}
		case STATE_STOP:{
			progressContainer.setVisibility(View.VISIBLE);
			orangeProgressBar.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			installContainer.setVisibility(View.INVISIBLE);
			greenProgressBar.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.fav_icon_start);
			if( notification != null )
			notification.contentView.setTextViewText(R.id.tv_custom_progress_title, title+" 已暂停");
			break;
		}
		case STATE_INSTALL:{
			installContainer.setVisibility(View.VISIBLE);
			installContainer.setBackgroundResource(R.drawable.fav_btn_install_seletor);
			installIcon.setImageResource(R.drawable.fav_icon_install);
			installText.setText("安装");
			progressContainer.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			break;
		}
		default:{
			// An unknown value restores the old state, and the notification step below then runs
			// again for that old state.
			state = old;
			break;
		}
		}
		int s_ = state;
		// Only STATE_START and STATE_STOP keep the ongoing notification; every other state cancels
		// it along with any pending progress message.
		if( s_ == STATE_START || s_ == STATE_STOP )
			showNotification();
		else
			cancelNotification();
	}
	
	public void verifyDownloadedFile(){
		if( state == STATE_INSTALL && pendingInstall ){
			//如果当前状态是准备安装，但是手机里没有这个文件，则回退到下载状态
			File file = new File(downloadDir, apkFileName);
			if( !file.exists() )
				setState( STATE_DOWNLOAD );
		}
	}
	
	/**
	 * 下载的回调函数
	 *
	 */
	public interface DownloadListener{
		void onDownloadSuccess(String resDir, String resName);
	}
	
	/**
	 * pause the download
	 */
	final void pauseDownload(){
		// Does nothing until startDownload has created a downloader.
		if( downloader != null ){
			downloader.pause();
			setState( STATE_STOP );
		}
	}
	
	final void cancelDownload(){
		// Unlike pause, this leaves state unchanged; it removes the notification, resets progress
		// and marks the notification stale so a later start shows a fresh one.
		if (downloader != null) {
			cancelNotification();
			downloader.stop();
			notificationStale = true;
			progress = 0;
		}
	}
	
	/**
	 * open installation wizard
	 */
	final void openInstaller(){
		context.startActivity(buildInstallIntent());
	}
	
	//TODO 这里隐藏了一个坑，downloadDir+apkFileName一定要是已存在的， 否则安装会失败
	private Intent buildInstallIntent(){
		File file = new File(downloadDir,apkFileName);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The file URI and the package-archive MIME type let the system installer handle the
		// ACTION_VIEW intent.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}
	
	final void onPauseClick(){
		pauseDownload();
	}
	
	final void onStopClick(){
		pauseDownload();
	}
	
	final void resumeDownload(){
		if (downloader != null) {
			downloader.resume();
		}
	}
	
	final void onDownloadFinished(){
		// The download counts as complete only when the file is non-empty and at least as long as
		// the total the downloader reports; for example, 0 bytes, or 900 of 1000, leads to cancel
		// and the error state.
		if( downloader.getTargetFile().length() > 0 && downloader.getTargetFile().length() >= downloader.getTotalLength() ){
			// The file is moved before the listener is told, so onDownloadSuccess receives the
			// directory where the file now lies.
			moveTempToDownloads();
			if( listener!= null ) listener.onDownloadSuccess( downloadDir, apkFileName );
			cancelNotification();
			showCompleteNotification();
			setState( STATE_INSTALL );
		}else{
			cancelDownload();
			setState(STATE_ERROR);
		}
	}
	private void moveTempToDownloads(){
		File tempFile = new File(tempDownloadDir, apkFileName);
		File downloadFile = new File(downloadDir, apkFileName);
		// Nothing is moved when the temporary file is missing or is not a regular file.
		if(tempFile.exists() && tempFile.isFile()){
			tempFile.renameTo(downloadFile);
		}
	}
	
	String url;
	String baseName;
	boolean pendingInstall;
	
	private void startDownload(String url, String baseName, DownloadListener listener, Bitmap icon ) {
		// Null or empty arguments are rejected before any field changes, so a rejected call keeps
		// the previous download's values.
		if(url == null || "".equals(url) || baseName == null || "".equals(baseName)){
			Logger.d("参数不对，请检查参数");
			return;
		}
		this.url = url;
		this.baseName = baseName;
		// apkFileName is shared by the temporary path, the final path, the existence check and the
		// install intent.
		this.apkFileName = baseName + ".apk";
		this.listener = listener;
		this.icon = icon;
					
		downloader = new FileDownloader(
				context, this.url, 
				new File(tempDownloadDir + "/" +apkFileName));
		downloader.setCallback(new FileDownloader.DownloaderCallback() {
			
			@Override
			public void onStartUpTransferring() {
				setState(STATE_START);
			}
			
			@Override
			public void onFinish() {
				onDownloadFinished();
			}
			
			@Override
			public void onError(Throwable throwable) {
				setState(STATE_ERROR);				
			}
			
			@Override
			public void onDownloading(long totalByteToRead, long totalByteRead,
					int percent) {
				// Only the percent is passed on; the byte counts are ignored and 100 serves as the
				// maximum.
				updateProgress(100, percent);
			}
		});
						
	}
	
	/**
	 * 应该可以下载的时候调用，比如点击了按钮，或者有后台下载任务
	 */
	public void startDownload(String strURL,String strTitle, Bitmap icon) {
		startDownload(strURL, strTitle, null, icon);
	}

	public String formatPercent(double total, double current){
		String percent = "";
		// The cast truncates toward zero: total 100 and current 42.9 give "42%"; a total of 0
		// gives an infinite or NaN quotient, which casts to Integer.MAX_VALUE or 0.
		percent = String.valueOf((int)(current/total * 100));
		percent += "%";
		return percent;
	}
	
	public void setTitle(String strTitle){
		title = strTitle;
	}

	private void updateProgress(int max, int current) {
		postProgressMessage(max,current);
	}
	
	@SuppressWarnings("deprecation")
	final void  postProgressMessage(int max, int current){
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = max;
		msg.arg2 = current;
		// Throttles updates: while a message is waiting, newer progress is dropped, so the widgets
		// change at most once per second and show the value from when the pending message was
		// posted.
		if( !handler.hasMessages(1) )
			handler.sendMessageDelayed(msg, 1000);
	}
	
	@SuppressWarnings("deprecation")
	private void showNotification(){
		// The ongoing notification is built once and reused; it is rebuilt only after
		// cancelDownload marks it stale, and setState edits its title text in place before calling
		// notify again.
		if( notification == null || notificationStale ){
			notification = new Notification(R.drawable.flat_icon_logo,  title+ "正在下载...", System. currentTimeMillis());
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.contentView = new RemoteViews(context.getPackageName(),R.layout.ui_download_app_notification);
			notification.contentView.setViewVisibility(R.id.custom_progressbar, View.VISIBLE);
			
			if(icon != null){
				notification.contentView.setImageViewBitmap(R.id.custom_progress_icon, icon);
			}else{
				notification.contentView.setImageViewResource(R.id.custom_progress_icon, R.drawable.flat_icon_logo);
			}
			notification.contentView.setTextViewText(R.id.tv_custom_progress_title, title);
			notification.contentView.setProgressBar(R.id.custom_progressbar, 100,0,false);
			notification.contentView.setTextViewText(R.id.tv_custom_progress_status, "0%");
			
			notification.contentIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);
			notificationStale = false;
		}
			
		// Id 1 is the ongoing download notification; cancelNotification removes it by the same id.
		notificationManager.notify(1, notification);
	}
	
	@SuppressWarnings("deprecation")
	private void showCompleteNotification(){
		// Uses id 2, so the completion notice stays separate from the ongoing one and disappears
		// when tapped.
		Notification _notification = new Notification(R.drawable.flat_icon_logo, title+ "下载完成...", System. currentTimeMillis());
		_notification.flags = Notification.FLAG_AUTO_CANCEL;
		_notification.contentView = new RemoteViews(context.getPackageName(),R.layout.ui_download_app_notification);
		_notification.contentView.setViewVisibility(R.id.custom_progressbar, View.GONE);
		_notification.contentView.setViewVisibility(R.id.tv_custom_progress_status, View.GONE);
		_notification.contentView.setImageViewBitmap(R.id.custom_progress_icon, icon);
		_notification.contentView.setTextViewText(R.id.tv_custom_progress_title, title+"  下载完成");
		_notification.contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationManager.notify(2, _notification);
	}
	
	private void cancelNotification(){
		// Also drops the pending progress message, so a delayed update cannot change the widgets
		// after the cancel.
		if( handler.hasMessages(1) ) handler.removeMessages(1);
		notificationManager.cancel(1);
	}
}
