/*
 * Sets up process-wide services when the app starts, then holds shared UI and session flags.
 * onCreate records the instance, configures the title bar and image loader, and registers home-key
 * and screen receivers. It then reads the screen size, loads modules, and starts push and crash
 * reporting, in that order. Static fields such as the context, push manager, notification IDs and
 * screen size are shared by all callers. The instance flags are read and written only through
 * plain getters and setters.
 */
package com.welmenix.bocop.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.ActivityStack;
import com.welmenix.bocop.base.nav.ModuleRegistry;
import com.welmenix.bocop.base.receiver.HomeKeyEventBroadCastReceiver;
import com.welmenix.bocop.base.receiver.ScreenEventReceiver;
import com.bocop.gopushlibrary.service.GoPushManage;
import com.dratania.crashcollector.CrashInfoUtil;
import com.dratania.crashcollector.bean.AppParam;
import com.dratania.ofa.application.BocopApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;
import com.dratania.ofa.utils.UnitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序入口
 * 
 */
public class BaseApplication extends BocopApplication {

    /**
     * app是否显示home页
     */
    private boolean isHome = false;

    public static String ACTION_ONLINE_MSG = "iapp.action_online";
    public static String ACTION_OFFLINE_MSG = "iapp.action_offline";

    /**
     * Assigned the application context in onCreate and null before then, so static helpers that
     * use it, such as getStringResource, need onCreate to have run.
     */
    public static Context mContext = null;

    /**
     * Set in onCreate to the framework-created instance; getInstance hands it out and builds a
     * fresh one only while it is still null.
     */
    private static BaseApplication myApplicationInstance;

    /** 微加管理器 */
    public static GoPushManage goPushManage = null;

    /**
     * 存放的通知iD
     */
    public static ArrayList<Integer> notificIDs;

    public ActivityStack getActivityManager() {
        return activityManager;
    }

    public void setActivityManager(ActivityStack activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * 保存登录状态--true已登录
     */
    private boolean isLogin = false;
    /**
     * 保存首页item index 默认首页
     */
    private int currentIndex = 0;

    /**
     * 刷新卡片列表
     */
    private boolean isRefreshCardList = true;

    /**
     * 首页读存卡片标志
     */
    private boolean homeCardRead = false;

    /**
     * 刷新第一页
     */
    private boolean needRefreshFirst = true;

    /**
     * 是否收到新消息推送 true收到
     */
    private boolean hasNewMsgPush = false;
    /**
     * Taken from ActivityStack.getInstance() in onCreate and null until then; setActivityManager
     * can replace it.
     */
    private ActivityStack activityManager = null;

    public boolean isOtherActivity() {
        return isOtherActivity;
    }

    public void setOtherActivity(boolean isOtherActivity) {
        this.isOtherActivity = isOtherActivity;
    }

    /**
     * Computed once at class load from the external storage path; the constructor creates this
     * folder and its download subfolder.
     */
    public static final String SDCARD_BASE = Environment
            .getExternalStorageDirectory().getPath() + "/boc_container";

    public static final String STORANGE_DOWNLOAD_APK_DIR = SDCARD_BASE + "/download_app";

    /**
     * Creates the storage folders as the object is built, so they exist before onCreate and also
     * when getInstance builds its own instance.
     */
    public BaseApplication() {
        mkdirIfDirNotExists();
    }

    private void mkdirIfDirNotExists() {
        File sdcardDir = new File(SDCARD_BASE);
        // Creates the folder only when the path is missing or names a file; mkdirs also creates
        // any missing parent folders.
        if (!(sdcardDir.exists() && sdcardDir.isDirectory())) {
            sdcardDir.mkdirs();
            sdcardDir.mkdir();
        }

        File downloadDir = new File(STORANGE_DOWNLOAD_APK_DIR);
        if (!(downloadDir.exists() && downloadDir.isDirectory())) {
            downloadDir.mkdirs();
            downloadDir.mkdir();
        }
    }

    /**
     * Placeholder screen size until onCreate overwrites it with the display's real width and
     * height in pixels.
     */
    public static int currWidth = 400;
    public static int currHight = 800;

    private boolean isPayWidget = false;

    private boolean isWavePull = false;

    private boolean isOtherActivity = false;

    private boolean openGesture = false;

    public void setIsWavePull(boolean iswavepull) {
        this.isWavePull = iswavepull;
    }

    public boolean getIsWavePull() {
        return this.isWavePull;
    }


    /**
     * Left null until setWavepayInfo is called or getWavepayInfo creates an empty one.
     */
    private WavepayUserCardInfo cardinfo = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, right after super.onCreate, so code run by the later start-up steps can
        // already reach getInstance.
        myApplicationInstance = this;
        // 打开debug开关,false为关
        Logger.setDebugOn(false);

        // 配置全局的titlebar布局到TitlebarView类;
        configTitlebarView();
        // 配置ImageLoader属性
        initImageLoader();
        // 初始化变量
        mContext = getApplicationContext();

        initHomeKeyEvent();

        initScreenEvent();

        activityManager = ActivityStack.getInstance();

        // Replaces the 400x800 defaults with the real pixel size, for example a 1080x1920 display
        // gives currWidth 1080 and currHight 1920.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        currWidth = dm.widthPixels;
        currHight = dm.heightPixels;
        ModuleRegistry.loadModules();

        /**
         * 初始化GoPush管理器<br>
         */
        goPushManage = GoPushManage.getInstance(this);
        // From here on, the static start, resume and stop push helpers take effect; before this
        // assignment their null checks make them do nothing.
        goPushManage.setDebugMode(false);
        /**
         * 初始化CrashInfo<br>
         */
        String ONAME = SessionStore.getCurrentEasyPayUserId(this);
        // Crash reports carry the container app ID and the user ID read from the session store at
        // start-up, so a later login does not change it.
        CrashInfoUtil.init(mContext, new AppParam(ServerConfig.containerAppId, ONAME),
                ServerConfig.httpAsrUrl);
    }

    private void configTitlebarView() {
        TitlebarView.TitlebarConfig mConfig = new TitlebarView.TitlebarConfig();
        mConfig.setLayoutId(R.layout.view_titlebar);
        mConfig.setLeftBtnId(R.id.titlebar_btn_left);
        mConfig.setRightBtnId(R.id.titlebar_btn_right);
        mConfig.setTextViewId(R.id.titlebar_title_text);
        // The height is 50 dp, converted to pixels by dip2px before it is handed to the title bar
        // config.
        mConfig.setTitleHeight(UnitUtils.dip2px(50));
        TitlebarView.loadConfig(mConfig);
    }

    /**
     * 配置ImageLoader属性
     */
    private void initImageLoader() {

        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(1500000)
                // 1.5 Mb
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(
                        new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * getActivityList returns this same live list; addActivity appends without checking for
     * duplicates, and nothing here removes entries.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * 创建app的单例模式接口
     * 
     * @return
     */
    public static BaseApplication getInstance() {
        // onCreate sets the framework-created instance; a new one is made only when no
        // Application has been created (e.g. plain JVM code).
        if (myApplicationInstance == null) {
            myApplicationInstance = new BaseApplication();
        }
        return myApplicationInstance;
    }

    /**
     * 获得字符串资源内容
     * 
     * @param resId
     * @return
     */
    public static String getStringResource(int resId) {
        // Throws NullPointerException if called before onCreate has set mContext.
        return mContext.getString(resId);
    }



    /**
     * 开始微加推送
     * 
     * @param alisa
     */
    public static void startGoPush(String alisa) {

        // The null check makes the call a no-op until onCreate has created the push manager.
        if (BaseApplication.goPushManage != null) {
            BaseApplication.goPushManage.startPushService(alisa);
        }

    }

    /**
     * 重启微加推送
     * 
     * @param alisa
     */
    public static void resumeGoPush(String alisa) {
        // Same guard: does nothing before onCreate has created the push manager.
        if (BaseApplication.goPushManage != null) {
            BaseApplication.goPushManage.resumePushService(alisa);
        }
    }

    /**
     * 关闭微加推送
     */
    public static void stopGoPush() {
        if (BaseApplication.goPushManage != null) {
            BaseApplication.goPushManage.stopPushService();
        }
    }

    /**
     * 初始化Home键广播
     */
    private void initHomeKeyEvent() {
        HomeKeyEventBroadCastReceiver receiver = new HomeKeyEventBroadCastReceiver();

        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast, among other cases, when the Home key is
        // pressed.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * 初始化锁屏广播
     */
    private void initScreenEvent() {
        ScreenEventReceiver receiver = new ScreenEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // ACTION_USER_PRESENT arrives when the user unlocks the device, after SCREEN_ON.
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, filter);
    }

    public boolean isPayWidget() {
        return isPayWidget;
    }

    public void setPayWidget(boolean pos) {
        this.isPayWidget = pos;
    }

    public boolean isOpenGesture() {

        return openGesture;

    }

    public void setOpenGesture(boolean isopen) {
        this.openGesture = isopen;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isRefreshCardList() {
        return isRefreshCardList;
    }

    public void setRefreshCardList(boolean isRefreshCardList) {
        this.isRefreshCardList = isRefreshCardList;
    }


    public void setWavepayInfo(WavepayUserCardInfo cardinfo) {
        this.cardinfo = cardinfo;

    }

    public WavepayUserCardInfo getWavepayInfo() {
        // Never returns null: when nothing was set, an empty info object is created and kept, so
        // later calls return that same object.
        if (this.cardinfo == null) {
            this.cardinfo = new WavepayUserCardInfo();
        }
        return this.cardinfo;
    }

    public boolean isHomeCardRead() {
        return homeCardRead;
    }

    public void setHomeCardRead(boolean isHomeCardRead) {
        this.homeCardRead = isHomeCardRead;
    }

    public boolean needRefreshFirstFragment() {
        return needRefreshFirst;
    }

    public void setNeedRefreshFirstFragment(boolean needRefreshFirst) {
        this.needRefreshFirst = needRefreshFirst;
    }

    public void setNewMsgPush(boolean isNewMsgPush) {
        this.hasNewMsgPush = isNewMsgPush;
    }

    public boolean getNewMsgPush() {

        return this.hasNewMsgPush;
    }

    /**
     * Cancels every stored notification ID but keeps the list, so a second call cancels the same
     * IDs again; if no ID was ever added, nothing happens.
     */
    public void delNotificID(NotificationManager notificationManager) {
        if (notificIDs != null) {
            for (Integer notificID : notificIDs) {
                notificationManager.cancel(notificID);
            }
        }
    }

    public void addNotificID(Integer notificId) {
        // The shared static list is created when the first ID is added, and duplicates are kept.
        if (notificIDs == null) {
            notificIDs = new ArrayList<Integer>();
        }
        notificIDs.add(notificId);
    }
}
