/*
 * Serves as the process-wide application object and shared store. onCreate records the object in
 * current, sets up the title bar layout and the image loader, registers receivers for home-key and
 * screen broadcasts, starts the NFC service, reads the screen size and, last of all, creates the
 * push manager that the static push helpers need before they act. Other code reaches the object
 * through getInstance and reads or writes the user and feature flags, the card info, the tracked
 * activities and the notification ids held here. The constructor creates the storage folders even
 * before onCreate runs.
 */
package com.welmenix.bocop.container.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.ContainerHelper;
import com.welmenix.bocop.container.activity.nfc.NfcWaitActivity;
import com.welmenix.bocop.container.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.container.bean.wav.WavepayUserCardInfo;
import com.welmenix.bocop.container.manager.lifecycle.LifecycleManager;
import com.welmenix.bocop.container.core.response.ResponseHandler;
import com.welmenix.bocop.container.nfc.ui.NfcCZService;
import com.welmenix.bocop.container.utils.ScreenEventReceiver;
import com.welmenix.bocop.container.view.homekey.HomeKeyEventBroadCastReceiver;
import com.bocop.gopushlibrary.service.GoPushManage;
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
 * 全局Application，继承自BocopApplication
 */

public class IApplication extends BocopApplication {

    /**
     * Activities passed to addActivity, kept in the order they were added until removeActivity
     * drops them.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    // 单例模式中获取唯一的 IApplication 实例
    static IApplication current;
    /**
     * Filled lazily by getInstance with current, which onCreate sets to the application object the
     * framework created; a new object is made only when no application has been created.
     */
    private static IApplication instance;

    public static String actionOnline = "iapp.action_online";
    public static String actionOffline  = "iapp.action_offline";
    /**
     * Null until the end of onCreate; startPush, resumePush and stopPush check it and do nothing
     * while it is null, so such calls are dropped rather than queued.
     */
    public static GoPushManage pushManager = null;

    /**
     * Built once, when the class loads, from the external storage path; downloadDir is a subfolder
     * of it.
     */
    public final static String appDir = Environment.getExternalStorageDirectory().getPath() + "/boc_container";
    public final static String downloadDir = appDir + "/download_app"; // app下载路径


    /**
     * These defaults stay in effect until onCreate replaces them with the display's real pixel
     * size.
     */
    public static int screenWidth = 400;
    public static int screenHeight = 800;
    
    private WavepayUserCardInfo userCardInfo = null;
    private boolean pushEnabled = false;
    private boolean nfcEnabled = false;
    private boolean payEnabled = false;
    private boolean autoRefresh = true;

    /**
     * Assigned in onCreate; loadString and startNfcService both use it, so neither works before
     * that point.
     */
    public static Context appContext = null;
    private static ResponseHandler<InsertTokenResponse> tokenStore = new InsertTokenResponseHandler(
            InsertTokenResponse.class);
    private boolean cardAdded = false;
    private boolean cardLocked = false;
    private boolean smsVerified = false;
    private boolean faceIdEnabled = false;
    private boolean touchIdEnabled = false;


    private boolean soundEnabled = true;
    private int pendingCount = 0;

    /**
     * Created on the first addNotificationId call; an id added twice is stored twice and is
     * therefore cancelled twice.
     */
    public static ArrayList<Integer> notificationIds;

    private boolean lockScreen = false;

    public static void startPush(String customerId){
        if (null != pushManager){
            pushManager.startPushService(customerId);
        }
    }

    public static void resumePush(String customerId){
        if (null != pushManager){
            pushManager.resumePushService(customerId);
        }
    }

    public static void stopPush(){
        if (null != pushManager){
            pushManager.stopPushService();
        }
    }

    private boolean exitFlag = false;
    private ContainerHelper helper = null;

    public ContainerHelper getHelper() {
        return helper;
    }


    public IApplication() {
        // The framework creates the application object before it calls onCreate, so the folders
        // exist before any activity or service starts; the fallback object that getInstance builds
        // creates them too.
        createDirs();
    }

    /**
     * Each folder is created only when it is missing or its path is not a directory; mkdirs also
     * creates any missing parent folders.
     */
    private void createDirs() {
        File base = new File(appDir);
        if (!base.exists() || !base.isDirectory()) {
            base.mkdirs();
            base.mkdir();
        }
        File downdir = new File(downloadDir);
        if (!downdir.exists() || !downdir.isDirectory()) {
            downdir.mkdirs();
            downdir.mkdir();
        }
    }

    @Override
    public void onCreate() {
        // 打印日志开关
        Logger.setDebugOn(false);
        // 全局实例
        current = this;
        // current is set before the base class's onCreate runs, so getInstance already returns
        // this object while that code executes.
        super.onCreate();
        initTitlebar();
        // 初始化通用组件
        initImageLoader();
        // Must come before startNfcService, which builds its Intent from appContext.
        appContext = getApplicationContext();
        // 注册监听
        registerHomeKeyReceiver();
        // 启动NFC服务
        startNfcService();
        registerScreenReceiver();
        // Replaces the 400x800 defaults, for example with 1080 and 1920 on a portrait 1080x1920
        // screen; the values are read only once, here.
        DisplayMetrics dm2 = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm2.widthPixels;
        screenHeight = dm2.heightPixels;

        Logger.e(screenWidth + "," + screenHeight);

        // Until this line runs, getHelper returns null.
        helper = ContainerHelper.getInstance();

        LifecycleManager.getInstance().init(this);

        // Created last, so any push call made before this point is skipped by the null checks.
        pushManager = GoPushManage.getInstance(this);
        pushManager.setDebugMode(false);

    }

    /**
     * 每次注册activity就存入集合
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice leaves two entries.
        activities.add(activity);
    }

    /**
     * activity销毁时从集合移除
     */
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry, and does nothing if the activity is not in the
        // list.
        activities.remove(activity);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key is pressed and also on other
     * system events, so the receiver sees more than home-key presses.
     */
    private void registerHomeKeyReceiver() {
        // 注册广播以监听按home键的动作
        registerReceiver(new HomeKeyEventBroadCastReceiver(), new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at run time, so this
     * registration cannot be moved to the manifest; a single receiver gets all three actions.
     */
    private void registerScreenReceiver() {
        // 注册广播
        BroadcastReceiver mBatteryReceiver = new ScreenEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 屏幕亮屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕灭屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // 屏幕解锁广播
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.registerReceiver(mBatteryReceiver, intentFilter);
    }

    private void startNfcService() {
        Intent intent = new Intent(appContext, NfcCZService.class);
        startService(intent);
    }


    /**
     * 标题栏初始化
     */
    private void initTitlebar() {

        TitlebarView.TitlebarConfig titlebarConfig = new TitlebarView.TitlebarConfig();
        titlebarConfig.setLayoutId(R.layout.view_titlebar);
        titlebarConfig.setLeftBtnId(R.id.titlebar_btn_left);
        titlebarConfig.setRightBtnId(R.id.titlebar_btn_right);
        titlebarConfig.setTextViewId(R.id.titlebar_title_text);
        // Converts 50 dp to pixels for this display, for example 100 px at density 2.0 or 150 px
        // at density 3.0.
        int titleheight=(int)UnitUtils.dip2px(this, 50.0F);
        titlebarConfig.setTitleHeight(titleheight);
        TitlebarView.loadConfig(titlebarConfig);

    }

    /**
     * 图片读取初始化
     * 
     */
    private void initImageLoader() {
        // Loader threads run at NORM_PRIORITY - 2, which is 3. The memory cache holds about 1.5 MB
        // and keeps one size per image, disc cache files are named by an MD5 hash of the image
        // URI, and LIFO order makes the most recent request load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(1500000)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        LifecycleManager.getInstance().release();
        // Android calls onTerminate only in emulated processes, not on real devices, so the
        // release above does not run there.
        super.onTerminate();
    }

    // 初始化单例模式
    public static IApplication getInstance() {
        // Caches its result on the first call. After onCreate that result is current; before
        // onCreate a separate IApplication is built, and that object stays cached and is returned
        // from then on, even after current is set.
        if (instance == null) {
            instance = current != null ? current : new IApplication();
        }
        return instance;
    }

    public boolean isCardAdded() {
        return cardAdded;
    }

    public void setCardAdded(boolean cardAdded) {
        this.cardAdded = cardAdded;
    }

    public boolean isCardLocked() {
        return cardLocked;
    }

    public void setCardLocked(boolean cardLocked) {
        this.cardLocked = cardLocked;
    }

    public boolean isSmsVerified() {
        return smsVerified;
    }

    public void setSmsVerified(boolean smsVerified) {
        this.smsVerified = smsVerified;
    }

    public boolean isFaceIdEnabled() {
        return faceIdEnabled;
    }

    public void setFaceIdEnabled(boolean faceIdEnabled) {
        this.faceIdEnabled = faceIdEnabled;
    }

    public boolean isTouchIdEnabled() {
        return touchIdEnabled;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setTouchIdEnabled(boolean touchIdEnabled) {
        this.touchIdEnabled = touchIdEnabled;
    }

    /**
     * Static, so one listener is shared by all callers; each set replaces the previous listener,
     * and setting null clears it.
     */
    public static NfcWaitActivity.NfcHandler nfcWaitListener = null;

    public void setNfcWaitListener(NfcWaitActivity.NfcHandler listener) {
        nfcWaitListener = listener;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setUserCardInfo(WavepayUserCardInfo userCardInfo) {
        this.userCardInfo = userCardInfo;
    }

    /**
     * Creates an empty object on first use, so callers never get null; the same instance is
     * returned afterwards, so changes made to it persist.
     */
    public WavepayUserCardInfo getUserCardInfo(){
        if(null == userCardInfo){
            userCardInfo = new WavepayUserCardInfo();
        }
        return this.userCardInfo;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public int getPendingCount() {
        return pendingCount;
    }


    public boolean isPayEnabled() {
        return payEnabled;
    }

    public void setPayEnabled(boolean payEnabled) {
        this.payEnabled = payEnabled;
    }


    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public void setNfcEnabled(boolean nfcEnabled) {
        this.nfcEnabled = nfcEnabled;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * 加载字符串
     */
    public  static String loadString(int resId) {
        // Throws NullPointerException if called before onCreate has set appContext.
        return appContext.getString(resId);
    }

    public void addNotificationId(Integer id){
        if(null == notificationIds){
            notificationIds = new ArrayList<>();
        }
        notificationIds.add(id);
    }

    public void cancelNotifications(NotificationManager notificationManager){
        // Cancels every recorded id but leaves the list unchanged, so a later call cancels the
        // same ids again; nothing happens if no id was ever added.
        if(null != notificationIds){
            for(Integer id: notificationIds){
                notificationManager.cancel(id);
            }
        }
    }


    public void setExitFlag(boolean exitFlag) {
        this.exitFlag = exitFlag;
    }

    public boolean isExitFlag() {
        return exitFlag;
    }
}
