/*
 * Shows one app's details: the loading page first, then a detail request whose reply fills the
 * views, loads the logo, requests the apk URL and finally switches to the success page, or to the
 * fail page on errors. The three pages are switched by setViewState, which the callbacks call as
 * the chain advances. Fields such as packageName, appName, appBitmap and imageList are
 * package-visible and are written by DetailResponseCallback and DetailImageLoadListener. The retry
 * button restarts the chain, and each resume asks the download view to check for an existing apk.
 */
package com.welmenix.bocop.container.favor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.app.LauncherAppInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.container.favor.FavorRequests;
import com.welmenix.bocop.container.favor.R;
import com.welmenix.bocop.container.favor.bean.FavorAppApkUrlResponse;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailCriteria;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailImg;
import com.welmenix.bocop.container.favor.bean.FavorAppDetailResponse;
import com.welmenix.bocop.container.favor.view.FavorDownloadAppView;
import com.welmenix.bocop.container.favor.view.FavorImageHorizontalScrollView;
import com.welmenix.bocop.container.favor.view.smartimage.FavorSmartImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用详情页面
 */
public class FavorAppDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 加载数据页state */
    static final int STATE_LOADING = 0;
    /** 数据正确页state */
    static final int STATE_SUCCESS = 1;
    /** 加载失败页state */
    static final int STATE_FAIL = 2;
    /**
     * Starts at 0, which equals STATE_LOADING, before any state has been set.
     */
    private int currentState;

    /** 成功页面 */
    private ScrollView successView;
    // 成功页面控件
    FavorSmartImageView appIcon;
    /** 应用名称 */
    TextView appNameView;
    /** 下载次数 */
    TextView downloadCountView;
    /** 应用大小 */
    TextView appSizeView;
    /** 应用图片 */
    FavorImageHorizontalScrollView imageScrollView;
    /** 应用描述 */
    TextView appDescView;

    /** 加载失败页面 */
    private LinearLayout failLayout;
    // 失败页面控件
    private Button retryButton;

    /** 正在加载动画页面 */
    private LinearLayout loadingLayout;
    // 加载页面控件
    private ImageView loadingProgressBar;
    /**
     * Taken from the loading image's background in initData; setViewState needs it, so initData
     * has to run before loadAppDetail.
     */
    private AnimationDrawable loadingAnimation;

    /** 应用下载页面 */
    FavorDownloadAppView downloadView;

    /** 应用在应用市场中的code */
    private String appCode;
    /** 应用的版本号 */
    private String appVersion;

    /** 应用图片 */
    List<FavorAppDetailImg> imageList = new ArrayList<FavorAppDetailImg>();

    /**
     * Set from the detail reply and read by ApkUrlCallback when it starts the download.
     */
    String packageName;
    String appName;
    /**
     * List position passed in by the list screen, 0 when the extra is absent; copied into the
     * launcher info in cacheLauncherInfo.
     */
    private int item = 0;

    /**
     * Logo bitmap set by DetailImageLoadListener; null when the logo failed to load.
     */
    Bitmap appBitmap;

    /**
     * Created with the activity and reused for every request, including retries.
     */
    private JsonResponseHandler<FavorAppDetailResponse> detailCallback = new DetailResponseCallback(this, FavorAppDetailResponse.class);
    /**
     * Package-visible so DetailImageLoadListener can pass it to the apk URL request.
     */
    JsonResponseHandler<FavorAppApkUrlResponse> apkUrlCallback = new ApkUrlCallback(this, FavorAppApkUrlResponse.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.favor_activity_app_detail);
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        appCode = intent.getStringExtra("appCode");
        appVersion = intent.getStringExtra("appVersion");
        this.item = intent.getIntExtra("item", 0);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.favor_app_detail);
        successView = (ScrollView) findViewById(R.id.favor_sv_mode_success);
        appIcon = (FavorSmartImageView) findViewById(R.id.favor_iv_favor_smart);
        appNameView = (TextView) findViewById(R.id.favor_tv_app_name);
        downloadCountView = (TextView) findViewById(R.id.favor_tv_downloaded_count);
        appSizeView = (TextView) findViewById(R.id.favor_tv_app_size);
        imageScrollView = (FavorImageHorizontalScrollView) findViewById(R.id.favor_isv_horizontal);
        appDescView = (TextView) findViewById(R.id.favor_tv_desc);

        loadingLayout = (LinearLayout) findViewById(R.id.favor_llt_mode_loading);
        loadingProgressBar = (ImageView) findViewById(R.id.favor_iv_loading_progress_bar);

        failLayout = (LinearLayout) findViewById(R.id.favor_llt_mode_fail);
        retryButton = (Button) findViewById(R.id.favor_btn_retry_fav);

        downloadView = (FavorDownloadAppView) findViewById(R.id.favor_app_download);

        retryButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadingProgressBar.setBackgroundResource(R.anim.favor_progress_bar);
        loadingAnimation = (AnimationDrawable) loadingProgressBar.getBackground();
    }

    @Override
    public void loadData() {
        loadAppDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the page returns to the foreground, not only after the first load.
        downloadView.checkApkExists();
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            loadAppDetail();
        }
    }

    /**
     * Shows the loading page, then requests the detail. STATE_SUCCESS is set once the logo has
     * loaded: by ApkUrlCallback when the detail had a non-empty app URL, else by
     * DetailImageLoadListener. Errors from either request set STATE_FAIL.
     */
    public void loadAppDetail() {
        // Shown before the request is sent, so a retry from the fail page hides the fail layout at
        // once.
        setViewState(STATE_LOADING);

        // appCode and appVersion come from the intent extras; either is null when the caller left
        // it out.
        FavorAppDetailCriteria criteria = new FavorAppDetailCriteria(appCode, appVersion);
        FavorRequests.requestAppDetail(this, criteria, detailCallback);
    }

    public void setViewState(int state) {
        // Kept so an unknown state value can be undone in the default branch.
        int previous = currentState;
        currentState = state;

        switch (currentState) {
            // 加载数据
            case STATE_LOADING:
                loadingAnimation.start();
                loadingLayout.setVisibility(View.VISIBLE);
                successView.setVisibility(View.INVISIBLE);
                failLayout.setVisibility(View.INVISIBLE);
                downloadView.setVisibility(View.INVISIBLE);
                break;

            // 数据加载成功
            case STATE_SUCCESS:
                // The download view is visible only in the success state; the other two states
                // hide it.
                successView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                failLayout.setVisibility(View.INVISIBLE);
                loadingAnimation.stop();
                break;

            // 加载数据失败
            case STATE_FAIL:
                failLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                successView.setVisibility(View.INVISIBLE);
                downloadView.setVisibility(View.INVISIBLE);
                loadingAnimation.stop();
                break;

            default:
                // Any value other than the three constants changes no view and restores the
                // previous state.
                currentState = previous;
                break;
        }
    }

    /**
     * Replaces the static PageScrollState.installingItem with this app's data. The install flag is always 1.
     */
    void cacheLauncherInfo(FavorAppDetailResponse detailResponse) {
        LauncherAppInfo launcherInfo = new LauncherAppInfo();
        LauncherApp launcherApp = new LauncherApp();
        launcherApp.setAppcode(detailResponse.getClientkey());
        launcherApp.setIcon(detailResponse.getLogourl());
        launcherApp.setName(detailResponse.getAppname());
        launcherApp.setPakagename(detailResponse.getPackagename());
        launcherApp.setVersion(detailResponse.getAppversion());

        launcherInfo.setApp(launcherApp);
        launcherInfo.setItem(item);
        launcherInfo.setInstallFlag(1);

        PageScrollState.installingItem = launcherInfo;
    }

    String[] getImageUrls(List<FavorAppDetailImg> images) {
        // Starts as an empty array so a null or empty list gives zero URLs rather than null.
        String[] urls = {};
        if (images != null && images.size() > 0) {
            urls = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                // Example: two images give a two-element array in list order.
                urls[i] = images.get(i).getUrl();
            }
        }
        return urls;
    }

}
