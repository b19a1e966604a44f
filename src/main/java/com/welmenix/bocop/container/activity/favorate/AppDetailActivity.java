/*
 * Shows the app store detail page for one app, identified by the code and version passed in the
 * intent. A query sends the criteria to the server and switches the screen to a loading panel.
 * Retry runs the same query again. changeViewMode keeps exactly one of the loading, success and
 * fail panels visible and starts or stops the loading animation. Helpers copy a detail result into
 * the static AppInstallHolder.installAppInfo and turn the list of detail images into an array of
 * URLs.
 */
package com.welmenix.bocop.container.activity.favorate;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.app.AppDetailCriteria;
import com.welmenix.bocop.container.bean.app.AppDetailImg;
import com.welmenix.bocop.container.bean.app.AppDetailInfo;
import com.welmenix.bocop.container.bean.app.LauncherApp;
import com.welmenix.bocop.container.bean.app.LauncherAppInfo;
import com.welmenix.bocop.container.bean.favorate.AppApkUrlResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.request.favorate.AppInfoRequest;
import com.welmenix.bocop.container.view.favorate.AppInstallHolder;
import com.welmenix.bocop.container.view.favorate.DownloadAppView;
import com.welmenix.bocop.container.view.image.ImageHorizontalScrollView;
import com.welmenix.bocop.container.view.smartimage.SmartImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用商店-应用程序详情
 * 
 */
public class AppDetailActivity extends BaseActivity {
	private AnimationDrawable  animationDrawable;
	private String appCode;
	private String appVersion;
	/**
	 * Only these three values change the panels; any other value passed to changeViewMode is
	 * ignored.
	 */
	private static final int VIEW_MODE_LOADING = 0;
	private static final int VIEW_MODE_SUCCESS = 1;
	private static final int VIEW_MODE_FAIL = 2;
	
	private View viewModeLoading;
	private View viewModeSuccess;
	private View viewModeFail;
	
	SmartImageView ivIcon;
	TextView tvAppName;
	TextView tvAppSize;
	TextView tvDownloadedCount;
	TextView tvDesc;
	private Button btnRetryFav;

	String packagName;
	String appName;
	private ImageView ivLoadingProgressBar;
	/**
	 * Current panel mode, kept unchanged when changeViewMode receives an unknown value.
	 */
	private int mViewMode;
	Bitmap mIcon;
	
	ImageHorizontalScrollView isv;

	List<AppDetailImg> bmpList = new ArrayList<AppDetailImg>();

	DownloadAppView downloadAppView;
	
	/**
	 * Static reference set to the latest instance each time init runs.
	 */
	public static AppDetailActivity mContext = null;
	
	/**
	 * Item index from intent extra "item" (default 0), copied into the saved install info.
	 */
	private int myitem = 0;
	
	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_favorite_appinfo);
	}
	
	@Override
	public void getDataFromBefore() {
		// Extras "appCode" and "appVersion" become the query criteria; AppListActivity.toAppDetail
		// supplies all three extras.
		appCode = this.getIntent().getStringExtra("appCode");
		appVersion = this.getIntent().getStringExtra("appVersion");
		myitem = this.getIntent().getIntExtra("item", 0);
	}
	
	
	
	private ResponseHandler<AppDetailInfo> appInfoResponseHandler = new AppDetailInfoHandler(this, AppDetailInfo.class);
	@Override
	public void init() {
		
		this.startInject();
		getTitlebarView().setTitle(R.string.appdetail);
		mContext = this;
	}
	@Override
	public void initData() {
		// The progress image's background becomes the animation that changeViewMode starts and
		// stops, so this must run before the first query in loadData.
		ivLoadingProgressBar.setBackgroundResource(R.anim.progress_bar);
		animationDrawable = (AnimationDrawable)ivLoadingProgressBar.getBackground();
	}
	@Override
	public void loadData() {
		queryAppDetail();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-verifies the downloaded file each time the page returns to the foreground.
		downloadAppView.verifyDownloadedFile();
	}

	public void btnRetryFavClick(View view) {
		queryAppDetail();
	}

	/**
	 * 切换显示模式
	 * 
	 * @param viewMode
	 */
	public void changeViewMode(int viewMode) {
		// For an unknown mode the default branch restores this value, so changeViewMode(5) leaves
		// both the mode and the visible panels as they were.
		int oldViewMode = mViewMode;
		mViewMode = viewMode;
	    switch (viewMode) {
        case VIEW_MODE_LOADING:
        	animationDrawable.start();
            viewModeLoading.setVisibility(View.VISIBLE);
            viewModeSuccess.setVisibility(View.INVISIBLE);
            viewModeFail.setVisibility(View.INVISIBLE);
            // The download view is shown only in the success mode.
            this.downloadAppView.setVisibility(View.INVISIBLE);
            break;
        case VIEW_MODE_SUCCESS:
        	viewModeSuccess.setVisibility(View.VISIBLE);
        	this.downloadAppView.setVisibility(View.VISIBLE);
            viewModeLoading.setVisibility(View.INVISIBLE);
            viewModeFail.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
            break;
        case VIEW_MODE_FAIL:
        	viewModeFail.setVisibility(View.VISIBLE);
            viewModeLoading.setVisibility(View.INVISIBLE);
            viewModeSuccess.setVisibility(View.INVISIBLE);
            this.downloadAppView.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
            break;
        default:
        	mViewMode = oldViewMode;
            break;
        } 
	}

	/**
	 * 查询应用详情
	 */
	public void queryAppDetail() {
		// Shows the loading panel before the request is sent; the response handler is expected to
		// switch to success or fail.
		changeViewMode(VIEW_MODE_LOADING);
		AppDetailCriteria AppDetailCriteria = new AppDetailCriteria(appCode,appVersion);
		AppInfoRequest.queryAppDetail(this, AppDetailCriteria, appInfoResponseHandler);
	}

	ResponseHandler<AppApkUrlResponse> appUrlResponseHandler = new AppApkUrlHandler(this, AppApkUrlResponse.class);
	
	final void saveDownloadAppInfo(AppDetailInfo appDetailInfo){
		// Maps the detail result onto a launcher entry: the client key becomes the app code,
		// install flag is 1 and the item comes from the intent.
		LauncherAppInfo ldai = new LauncherAppInfo();
		LauncherApp paa = new LauncherApp();
		paa.setAppcode(appDetailInfo.getClientkey());
		paa.setIcon(appDetailInfo.getLogourl());
		paa.setName(appDetailInfo.getAppname());
		paa.setPakagename(appDetailInfo.getPackagename());
		paa.setVersion(appDetailInfo.getAppversion());
		ldai.setApp(paa);
		ldai.setItem(myitem);
		ldai.setInstallFlag(1);
		
		// Publishes the entry through a static holder rather than returning it.
		AppInstallHolder.installAppInfo = ldai;
	}
	
	final String[] bmpList2Arr(List<AppDetailImg> bmpList){
		// Null or empty input returns this empty array, never null; three images give three URLs
		// in list order.
		String[] arr = {};
		if(bmpList!=null&&bmpList.size()>0){
			arr = new String[bmpList.size()];
			for(int i=0;i<bmpList.size();i++){
				arr[i]=bmpList.get(i).getUrl();
			}
		}
		return arr;
	}
}
