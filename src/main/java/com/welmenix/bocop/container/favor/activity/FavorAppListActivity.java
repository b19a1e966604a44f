/*
 * Shows the app market as three tabs, good, hot and newest, each with its own list, adapter and
 * entry list inside one flipper. The good tab is filled from the local cache when it has rows,
 * otherwise from the network; the other tabs load on first selection, and every reply goes through
 * AppListCallback, which also refreshes the cache for the good tab. Launching an app either starts
 * a fixed set of packages directly or, for installed apps, requests authorization, logging the
 * user in first through a dialog whose result comes back via OAuthListener and MessageHandler.
 * AppAuthorizeCallback then starts the app with the granted token.
 */
package com.welmenix.bocop.container.favor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.database.launcher.FavAppDao;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.container.favor.AppLauncher;
import com.welmenix.bocop.container.favor.FavorAppAdapter;
import com.welmenix.bocop.container.favor.FavorRequests;
import com.welmenix.bocop.container.favor.R;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表页面
 */
public class FavorAppListActivity extends BaseActivity implements View.OnClickListener {

    /** 精品列表 */
    private TextView goodTab;
    /** 最热列表 */
    private TextView hotTab;
    /** 最新列表 */
    private TextView newestTab;

    private ListView goodList;
    private ListView hotList;
    private ListView newestList;

    /**
     * Written by AppListCallback when a reply arrives for the matching tab.
     */
    FavorAppAdapter goodAdapter;
    FavorAppAdapter hotAdapter;
    FavorAppAdapter newestAdapter;

    List<FavAppEntity> goodApps;
    List<FavAppEntity> hotApps;
    List<FavAppEntity> newestApps;

    /**
     * Local cache of the good tab; read once in initData and rewritten by AppListCallback.
     */
    FavAppDao appCache;
    /**
     * Rows read once in initData and not refreshed afterwards.
     */
    private List<FavAppEntity> cachedApps;

    /** 页面切换控件 */
    ViewFlipper flipper;

    // 拉取的数据类型：精品推荐、最热应用、最新应用
    private String category;
    /**
     * Set by launchApp for apps that need authorization, and reused by MessageHandler after a
     * login succeeds.
     */
    private String appCode = "";

    /**
     * List position from the intent, 0 by default; forwarded to the detail page.
     */
    private int item = 0;
    /**
     * 1 good, 2 hot, 3 newest. AppListCallback takes it when the request is sent to decide which
     * list gets the data.
     */
    int tabIndex = 1;// 默认是精品推荐
    /**
     * Set by launchApp and read later by AppAuthorizeCallback, so a second launch before the first
     * reply arrives changes which package is started.
     */
    String packageName;// 应用包名
    /**
     * Created in initData; OAuthListener posts login results to it.
     */
    MessageHandler handler;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        item = intent.getIntExtra("item", 0);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.favor_activity_app_list);
    }

    @Override
    public void init() {
        goodTab = (TextView) findViewById(R.id.favor_tv_app_good);
        hotTab = (TextView) findViewById(R.id.favor_tv_app_hot);
        newestTab = (TextView) findViewById(R.id.favor_tv_app_newest);

        goodList = (ListView) findViewById(R.id.lv_fav1);
        hotList = (ListView) findViewById(R.id.lv_fav2);
        newestList = (ListView) findViewById(R.id.lv_fav3);

        flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    @Override
    public void setEventListener() {
        goodTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        newestTab.setOnClickListener(this);

        goodList.setOnItemClickListener(itemClickListener);
        hotList.setOnItemClickListener(itemClickListener);
        newestList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initData() {
        getTitlebarView().setTitle(R.string.favor_app_shop);

        goodApps = new ArrayList<FavAppEntity>();
        hotApps = new ArrayList<FavAppEntity>();
        newestApps = new ArrayList<FavAppEntity>();

        handler = new MessageHandler(this);

        selectGoodTabStyle();// 设置TAB的样式

        goodAdapter = new FavorAppAdapter(FavorAppListActivity.class, this);
        hotAdapter = new FavorAppAdapter(FavorAppListActivity.class, this);
        newestAdapter = new FavorAppAdapter(FavorAppListActivity.class, this);

        goodList.setAdapter(goodAdapter);
        hotList.setAdapter(hotAdapter);
        newestList.setAdapter(newestAdapter);

        // 从缓存读取数据
        appCache = new FavAppDao(this);
        cachedApps = appCache.queryAll();

        // 如果数据库中没有数据，从网络获取
        if (cachedApps != null && cachedApps.size() > 0) {
            // The cached rows go only into the good tab; hot and newest stay empty until selected.
            goodApps.addAll(cachedApps);
            goodAdapter.setEntries(goodApps);
        } else {
            // Sent while tabIndex still holds its default 1, so the reply fills the good list.
            this.loadAppList("best");
        }

    }

    @Override
    public void onClick(View v) {
        if (v == goodTab) {
            // Set before the refresh so a request sent by loadAppList is routed to this tab by
            // AppListCallback.
            this.tabIndex = 1;
            refreshGoodTab();
        } else if (v == hotTab) {
            this.tabIndex = 2;
            refreshHotTab();
        } else if (v == newestTab) {
            this.tabIndex = 3;
            refreshNewestTab();
        }
    }

    private void refreshGoodTab() {
        selectGoodTabStyle();
        Logger.w("dbListFavApps.size()" + cachedApps.size());
        // A non-empty adapter is shown without a new request, so once filled a tab is not reloaded
        // from the network by tab clicks.
        if (goodAdapter.getCount() > 0) {
            goodAdapter.notifyDataSetChanged();
            // Child indexes 0, 1 and 2 match tabs 1, 2 and 3.
            flipper.setDisplayedChild(0);
        } else {
            // 加载精品推荐应用列表
            this.loadAppList("best");
        }
    }

    private void refreshHotTab() {
        selectHotTabStyle();
        Logger.w(hotAdapter.getCount() + "");
        if (hotAdapter.getCount() > 0) {
            hotAdapter.notifyDataSetChanged();
            flipper.setDisplayedChild(1);
        } else {
            // 加载热门推荐应用列表
            this.loadAppList("hot");
        }
    }

    private void refreshNewestTab() {
        selectNewestTabStyle();
        Logger.w(newestAdapter.getCount() + "");
        if (newestAdapter.getCount() > 0) {
            newestAdapter.notifyDataSetChanged();
            flipper.setDisplayedChild(2);
        } else {
            // 加载最新推荐应用列表
            this.loadAppList("new");
        }
    }

    // 设置“精品推荐”的Tab样式
    private void selectGoodTabStyle() {
        goodTab.setBackgroundResource(R.drawable.favor_top_selected);
        // 0 removes the background, so only the selected tab keeps the highlight drawable.
        hotTab.setBackgroundResource(0);
        newestTab.setBackgroundResource(0);

        goodTab.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
        hotTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
        newestTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
    }

    // 设置“最热应用”的Tab样式
    private void selectHotTabStyle() {
        goodTab.setBackgroundResource(0);
        hotTab.setBackgroundResource(R.drawable.favor_top_selected);
        newestTab.setBackgroundResource(0);

        goodTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
        hotTab.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
        newestTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
    }

    // 设置“最新应用”的Tab样式
    private void selectNewestTabStyle() {
        goodTab.setBackgroundResource(0);
        hotTab.setBackgroundResource(0);
        newestTab.setBackgroundResource(R.drawable.favor_top_selected);

        goodTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
        hotTab.setTextColor(getResources().getColor(R.color.default_text_bg_black));
        newestTab.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
    }

    private void loadAppList(String category) {
        this.category = category;
        FavAppListCriteria criteria = new FavAppListCriteria();
        criteria.setType(category);

        // A fresh callback per request captures the current tabIndex, so each reply is routed to
        // the tab that asked for it.
        FavorRequests.requestAppList(this, criteria, new AppListCallback(this, FavAppListResponse.class));
    }

    // 打开应用

    /**
     * 部分应用直接通过包名启动；其余应用如果未安装，则提示未安装，
     * 如果已经安装，则在登录后授权打开应用
     */

    public void launchApp(LauncherApp app) {
        packageName = app.getPakagename();

        // These packages are started straight from the package manager, with no login or
        // authorization step.
        if (packageName.equals("com.forms.boceasypay") || packageName.equals("com.bocop.invm")
                || packageName.equals("com.bocop.invm") || packageName.equals("com.bocop.loancal")
                || packageName.equals("com.bocop.forexsearch") || packageName.equals("com.bocop.nfc.read")) {
            // The launch intent is null when the package is not installed or has no launchable
            // activity, which leads to the toast below.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                startActivity(intent);
            } else {
                showShortToast("应用程序未能打开");
            }
        } else {
            // Only this branch updates appCode, which MessageHandler reuses after login.
            appCode = app.getAppcode();
            Logger.d("strAppKey--->" + appCode);

            AppLauncher launcher = new AppLauncher();
            if (launcher.isAppInstalled(this, packageName)) {
                // 检查用户是否已登录
                if (SessionStore.isLoggedIn(this)) {
                    authorizeApp(appCode);
                } else {
                    // 未登录，先进行登录
                    startOAuth(153);
                }
            } else {
                showShortToast("该应用程序未安装！");
            }
        }

    }

    // 授权提供第三方应用接口

    private void authorizeApp(String appCode) {
        // The reply goes to oauthCallback, which launches the app named by packageName.
        OAuthManager.requestAppLogin(this, appCode, oauthCallback);
    }

    /**
     * The code is carried by OAuthListener: only 153 makes a successful login post a message to
     * MessageHandler, which then requests authorization.
     */
    private void startOAuth(int what) {
        OAuthManager.showLoginDialog(this, new OAuthListener(this, what));
    }

    public void openAppDetail(String appCode, String appVersion) {
        Intent intent = new Intent(this, FavorAppDetailActivity.class);
        intent.putExtra("appCode", appCode);
        intent.putExtra("appVersion", appVersion);
        // Forwards this screen's item so the detail page can copy it into
        // PageScrollState.installingItem.
        intent.putExtra("item", item);
        startActivity(intent);
    }

    /**
     * Built with the activity instance during field initialization; the listener only logs taps.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(FavorAppListActivity.this);

    public JsonResponseHandler<AppOauthInfo> oauthCallback = new AppAuthorizeCallback(this, AppOauthInfo.class);

    /**
     * Holds the activity only weakly, so pending messages do not keep a finished activity in
     * memory.
     */
    public static final class MessageHandler extends Handler {
        WeakReference<FavorAppListActivity> activityRef;

        public MessageHandler(FavorAppListActivity activity) {
            super();
            activityRef = new WeakReference<FavorAppListActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            FavorAppListActivity activity = activityRef.get();

            // 153 carries a successful login: the session is stored, the post-login navigation
            // runs, and then the app saved in appCode is authorized. 150 carries an error text
            // from OAuthListener.onError, shown as a toast; other codes are ignored.
            if (153 == msg.what) {
                // 如果用户登陆成功，则直接跳转到应用
                if (msg.obj instanceof OAuthResponseInfo) {
                    OAuthResponseInfo info = (OAuthResponseInfo) msg.obj;

                    LoginManager.login(activity, info);
                    LoginManager.navigateAfterLogin(activity, true);

                    activity.authorizeApp(activity.appCode);
                }
            } else if (150 == msg.what) {
                activity.showShortToast((String) msg.obj);
            }
        }
    }

}
