/*
 * Drives app start-up: init clears the stored user code once, initData fades in the splash layout
 * and starts StartupThread, and the network check in chargeNet posts a message to SplashHandler.
 * The handler, holding the activity only weakly, turns those messages into a version check, a
 * network-settings dialog or a WAP tip, and also reports patch results, installing the merged APK
 * on success. loadMainUI then picks the next screen from face-ID, navigation, login and user-code
 * state. The isNet flag is shared between chargeNet and onResume so a network enabled later
 * restarts the check.
 */
package com.welmenix.bocop.container.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.more.SetGesturePasswordActivity;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.activity.register.LoginRegisterActivityNEW;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.SapResHeader;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.update.VersionChecker;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.utils.NetworkUtil;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.utils.WapDetector;
import com.welmenix.bocop.container.config.AppConstants;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.ApkUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    private RelativeLayout rlSplashMain;
    private static final int WHAT_SUCCESS = 1;

    /**
     * Negative codes report patch failures: signature mismatch, merge error and missing source
     * APK; each only shows an update-failed toast.
     */
    private static final int WHAT_FAIL_SING = -1;
    private static final int WHAT_FAIL_ERROR = -2;
    private static final int WHAT_FAIL_GET_SOURCE = -3;

    /**
     * Outcomes of chargeNet, handled on the main thread by SplashHandler.
     */
    private static final int IS_NET = 11;
    private static final int NO_NET = 12;
    private static final int IS_WAP = 13;
    /**
     * Cleared by chargeNet when no network is found; onResume then posts IS_NET once the network
     * comes back.
     */
    private boolean isNet = true;

    SapResHeader mSapResHeader;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        this.setContentView(R.layout.activity_splash);
        // 设置不需要登录
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "needLogin", false);
    }

    @Override
    public void init() {
        startInject();
        // 按 toAnotherClear 标记清除用户代码
        boolean flag = SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "toAnotherClear", true);
        // toAnotherClear defaults to true, so on the first start the user code is emptied and the
        // flag is stored as false, keeping later starts from clearing it again.
        if(flag){
            AppEventLogger.setUserCode("");
            SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "toAnotherClear", false);
        }
    }

    @Override
    public void initData() {
        // 图标渐变效果
        AlphaAnimation aa = new AlphaAnimation(0.8f, 1.0f);
        aa.setDuration(1000);
        rlSplashMain.startAnimation(aa);
        new StartupThread(this).start();

    }

    static class SplashHandler extends Handler {

        // 使用弱引用避免Handler泄露
        WeakReference<SplashActivity> mWeakReference;

        public SplashHandler(SplashActivity activity) {
            mWeakReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped without action.
            final SplashActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case WHAT_SUCCESS:
                        Logger.d("合包成功。");
                        activity.showShortToast("更新成功");
                        // Installs the APK at AppConstants.apkPath; installApks ends the process
                        // after launching the installer.
                        installApks(activity, AppConstants.apkPath);

                        break;

                    case WHAT_FAIL_SING:
                        Logger.d("签名不一致。");
                        activity.showShortToast("更新失败");
                        break;

                    case WHAT_FAIL_ERROR:
                        Logger.d("合包失败。");
                        activity.showShortToast("更新失败");
                        break;

                    case WHAT_FAIL_GET_SOURCE:
                        Logger.d("无法获取到源APK，只能整包更新。");
                        activity.showShortToast("更新失败");
                        break;
                    case IS_NET:
                        activity.checkedVersion();

                        break;
                    case NO_NET:
                        // Shown non-cancelable, so the user must choose one of its two buttons to
                        // leave it.
                        final Dialog dialog = ConfirmDialog.create(activity, R.string.remindertitle,
                                R.string.networkexceptionturntoset, R.string.cancel, R.string.confirm,
                                new CancelClickListener(this), new ConfirmNetworkClickListener(this, activity));
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                    case IS_WAP:
                        activity.setApnType();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Built during construction on the main thread, so messages posted from any thread, including
     * chargeNet, are handled there.
     */
    SplashHandler mHandler = new SplashHandler(this);
    boolean isForceUpdate = false;

    /**
     * Posts exactly one message: IS_WAP for a WAP connection, IS_NET for other connections, or
     * NO_NET after setting isNet to false.
     */
    final void chargeNet() {

        if (NetworkUtil.isNetworkAvailable(this)) {

            // 判断是否使用wap连接
            WapDetector wap = new WapDetector(this);
            if (wap.isWap()) {
                Message m = Message.obtain();
                m.what = IS_WAP;
                mHandler.sendMessage(m);
            } else {
                Message m = Message.obtain();
                m.what = IS_NET;
                mHandler.sendMessage(m);
            }

        } else {

            Message m = Message.obtain();
            isNet = false;
            m.what = NO_NET;
            mHandler.sendMessage(m);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean irs = NetworkUtil.isNetworkAvailable(SplashActivity.this);
        Logger.d("Logger", "设置网络：--" + irs + "--" + isNet);
        // Only the change from no network at check time to an available one re-posts IS_NET; a
        // normal resume with isNet still true posts nothing.
        if (!isNet && irs) {
            Logger.d("Logger", "设置网络成功");
            Message m = Message.obtain();
            m.what = IS_NET;
            mHandler.sendMessage(m);
        }
    }

    private void setApnType() {

        ConfirmDialog.create(SplashActivity.this,"",getString(R.string.waptip),getString(R.string.confirm),
                new ApnTipConfirmListener(this)).show();
    }

    public void checkedVersion() {
        // Passes the current version name and true to VersionChecker; VersionCheckCallback
        // receives the result.
        VersionChecker.checkVersion(this, ApkUtils.getCurrentVersionName(SplashActivity.this), true, new VersionCheckCallback(SplashActivity.this, this));
    }

    final void dialogOnkeyManager(final Dialog dialog) {

        dialog.setOnKeyListener(new DialogKeyListener(SplashActivity.this));
    }

    /**
     * 跳转到首页
     */
    final void loadMainUI() {
        // Read with no explicit default; it is set to true when the setup wizard's start button is
        // pressed.
        boolean showNavigation = SharedPreferenceUtils.getBooleanValueFromSP("spInfo","showNavigation");
        // With face ID on, PayWidgetActivity opens and this activity is not finished; every other
        // path finishes it.
        if (IApplication.getInstance().isFaceIdEnabled()){
            startActivity(new Intent(SplashActivity.this,PayWidgetActivity.class));
            Logger.d("startActivity------>PayWidgetActivity");
        }else {
            String userId = UserIdProvider.getUserId(this);
            // Without the navigation flag the setup wizard runs first; otherwise not logged in
            // goes to login, an empty user code to gesture-password setup and any other code to
            // HomeLoginActivity, resuming push for a non-blank user id in the logged-in cases.
            if (showNavigation){
                if (!UserIdProvider.isLoggedIn(this)) {
                        startActivity(new Intent(SplashActivity.this,LoginRegisterActivityNEW.class));
                }else{
                    if ("".equals(AppEventLogger.getUserCode())){
                        if (!StringUtils.isBlank(userId)){
                            IApplication.resumePush(userId);
                        }
                        Intent intent = new Intent(SplashActivity.this,SetGesturePasswordActivity.class);
                        intent.putExtra("isMore",false);
                        startActivity(intent);
                    }else {
                        if (!StringUtils.isBlank(userId)){
                            IApplication.resumePush(userId);
                        }
                        Intent intent = new Intent(SplashActivity.this, HomeLoginActivity.class);
                        intent.putExtra("fromHome",false);
                        startActivity(intent);
                    }
                }
            }else {
                Log.e("SplashActivity","启动帮助导航页面");
                Intent intent = new Intent(SplashActivity.this,SetupWizardActivity.class);
                intent.putExtra("fromMore",false);
                startActivity(intent);
            }
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            // Back ends the whole process; every key press returns false without reaching the
            // superclass.
            System.exit(0);

        }
        return false;
    }

    /**
     * Shows the loading dialog before PatchInstallRunnable starts on a new thread, so the dialog
     * is up while that work runs.
     */
    final void installPatch() {
        showLoadingDialog();
        new Thread(new PatchInstallRunnable(SplashActivity.this)).start();
    }

    private static final void installApks(Context context, String apkPath) {
        File apkfile = new File(apkPath);
        // A missing APK file makes this a no-op, leaving the process running.
        if (!apkfile.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Asks, as a new task, for an activity that opens the package-archive file, normally the
        // system installer, then System.exit(0) ends this process right after the request.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        context.startActivity(intent);
        System.exit(0);
    }

    /**
     * Returns the installed APK path of pkgName, or null when the name is empty or the package is
     * not installed.
     */
    static String getSourceApkPath(Context mContext, String pkgName) {

        if (TextUtils.isEmpty(pkgName)) {

            return null;
        }

        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(pkgName, 0);

            return appInfo.sourceDir;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return null;
    }
}
