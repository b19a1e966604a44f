/*
 * Shared base for the app's screens: each activity is gated by the permission level from
 * getPermission(), registered on the application's activity stack, and given NFC foreground
 * dispatch while resumed. Both onCreate and onResume finish the activity when PermissionManager
 * rejects that level, so subclass code after super never runs without it. On resume the activity
 * also decides, from BaseApplication flags, the stored gesture password and preference values,
 * whether to open the pay widget, the gesture-password setup screen or a login screen. finish()
 * returns to PayWidgetActivity when the isOtherActivity flag is set and otherwise unregisters the
 * activity, and loading dialogs share one field between their show and dismiss methods.
 */
package com.welmenix.bocop.base.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.activity.BocopActivity;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends BocopActivity {

    /**
     * Null when the device has no NFC adapter; every NFC call in this class checks it first.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Targets getClass() with FLAG_ACTIVITY_SINGLE_TOP, so each subclass has NFC intents delivered
     * back to its own running instance through onNewIntent.
     */
    private PendingIntent mPendingIntent;

    public static final int REQUEST_CODE_DEFAULT = 1;
    public static final int REQUEST_CODE_LOGIN = 2;

    /**
     * Assigned only after the permission check in onCreate passes; showLoadingDialog and
     * dismissLoadingDialog do nothing while it is null.
     */
    private Context mContext = null;
    /**
     * One slot shared by showLoadingDialog and showProgressDialog; each show replaces the
     * reference, so dismiss calls reach only the most recently created dialog.
     */
    private LoadingDialog2 dialog;

    @Override
    public Dialog obtainLoaingDialog() {
        return DialogFactory.createScrollDialog(BaseActivity.this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate; returning early skips NFC setup and stack registration and
        // leaves mContext null.
        if (!PermissionManager.getInstance().checkPermission(this, getPermission())) {
            finish();
            return;
        }

        mContext = BaseActivity.this;
        Logger.d("onCreate------>BaseActivity");

        /** 启动NFC 实例化NfcAdapter 通过使用NfcAdapter，我们可以判断NFC的硬件以及软件是否打开。 **/
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (mNfcAdapter != null) {
            // Passing null clears any NDEF push-complete callback for this activity.
            mNfcAdapter.setOnNdefPushCompleteCallback(null, this);
        }
        // 将Activity 加入管理
        ((BaseApplication) getApplication()).getActivityManager().pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on every resume, so an already created screen closes once PermissionManager no
        // longer grants its level; the early return skips NFC dispatch and all navigation below.
        if (!PermissionManager.getInstance().checkPermission(this, getPermission())) {
            finish();
            return;
        }

        PermissionManager.getInstance().showDialogIfNeeded(this);

        Logger.d("onResume------>BaseActivity");
        // Used only in the MsgList branch further down.
        Intent intent = getIntent();
        /** 到nfcAdapter中找enableForegroundDispatch 可知:当我们的应用正处于前台的时候，它拥有比任何其他过滤器更高的优先级。 该方法的调用必须在主线程中。 **/
        if (mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null,
                    null);
        // Navigation priority: pay-widget mode first, then a pending gesture check
        // (isOpenGesture), and only otherwise an intent tagged MsgList.
        if (BaseApplication.getInstance().isPayWidget()) {
            // While another activity is open over the pay widget, resuming does not relaunch
            // PayWidgetActivity; finish() handles that return instead.
            if (!BaseApplication.getInstance().isOtherActivity()) {
                Intent payWidgetIntent = new Intent(BaseActivity.this,
                        PayWidgetActivity.class);
                startActivity(payWidgetIntent);
                Logger.d("startActivity------>PayWidgetActivity");
            }
        } else {
            if (BaseApplication.getInstance().isOpenGesture()) {
                // Cleared before any navigation, so the gesture check runs once per setting of the
                // flag even if a started screen later returns here.
                BaseApplication.getInstance().setOpenGesture(false);
                //当手势密码为空
                if ("".equals(SecurePrefs.getGesturePassword())) {
                    //不在home页面时跳转设置手势密码
                    if (!BaseApplication.getInstance().isHome()) {
                        // isMore is false on this path; the MsgList branch with appIsOpen 1 passes
                        // true.
                        Intent gestureIntent = new Intent(BaseActivity.this,
                                SetGesturePasswordActivity.class);
                        gestureIntent.putExtra("isMore", false);
                        startActivity(gestureIntent);
                    }
                } else {
                    //手势密码不为空
                    if (DateUtils.isInDeltaTime(SharedPreferenceUtils.getLongValueFromSP("spInfo", "homeKeyClickedTime"), 120000L) || DateUtils.isInDeltaTime(SharedPreferenceUtils.getLongValueFromSP("spInfo", "screenClosedTime"), 120000L)) {
                        //在2分钟内不重新登录
                    } else {
                        //重新登录
                        if (!BaseApplication.getInstance().isLogin()) {

                            // Login is routed by name through ProtocolRouter with the parameter
                            // fromHome=true.
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("fromHome", "true");
                            ProtocolRouter.navigateWithParams(this, "ShellHomeLoginActivity", map);

                        }
                    }
                }
            } else {
                // Reached only when no gesture check is pending; an intent without a tag extra
                // causes no navigation here.
                if (intent != null && intent.hasExtra("tag")) {
                    if ("MsgList".equals(intent.getExtras().getString("tag"))) {
                        // Defaults to 1 when unset. The 0 branch writes 1 back whenever it
                        // navigates, so a later MsgList resume takes the 1 branch.
                        int appIsOpen = SharedPreferenceUtils.getIntValueFromSP("Bocop_Config", "appIsOpen", 1);
                        if (appIsOpen == 0) {
                            //当手势密码为空
                            if ("".equals(SecurePrefs.getGesturePassword())) {
                                Intent gestureIntent = new Intent(BaseActivity.this,
                                        SetGesturePasswordActivity.class);
                                gestureIntent.putExtra("isMore", false);
                                startActivity(gestureIntent);
                                SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config", "appIsOpen", 1);
                            } else {
                                //手势密码不为空
                                if (!BaseApplication.getInstance().isLogin()) {

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("fromHome", "true");
                                    ProtocolRouter.navigateWithParams(this, "ShellHomeLoginActivity", map);
                                    SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config", "appIsOpen", 1);
                                }
                            }
                        } else if (1 == appIsOpen) {
                            if ("".equals(SecurePrefs.getGesturePassword())) {
                                Intent gestureIntent = new Intent(BaseActivity.this,
                                        SetGesturePasswordActivity.class);
                                gestureIntent.putExtra("isMore", true);
                                startActivity(gestureIntent);
                                SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config", "appIsOpen", 1);
                            }
                            // This branch checks SessionStore and opens LoginActivity directly,
                            // unlike the others, which check isLogin() and route to
                            // ShellHomeLoginActivity; this test runs even after the gesture screen
                            // was just started, so both screens can be launched.
                            if (!SessionStore.isLoggedIn(this)) {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onPause() {
        // Disabling here pairs with enabling in onResume, so dispatch is active only while this
        // activity is in the foreground.
        super.onPause();
        /** 一旦离开该页面，就关闭前台发布系统，使用户优先级别恢复正常 **/
        if (mNfcAdapter != null)
            mNfcAdapter.disableForegroundDispatch(this); // 关闭
    }

    @Override
    public void onBackPressed() {
        // Stack removal happens after default back handling; finish() also removes the activity
        // when not returning to the pay widget.
        super.onBackPressed();
        // 将Activity 移除管理
        ((BaseApplication) getApplication()).getActivityManager()
                .removeActivity(this);
    }

    @Override
    public void finish() {
        // If isOtherActivity is set, PayWidgetActivity is started and the flag cleared, so only
        // the first finish after the flag is set reopens it, and that activity is not removed from
        // the stack.
        super.finish();
        if (BaseApplication.getInstance().isOtherActivity()) {
            Intent intent = new Intent(BaseActivity.this,
                    PayWidgetActivity.class);
            startActivity(intent);
            BaseApplication.getInstance().setOtherActivity(false);
        } else {
            // 将Activity 移除管理
            ((BaseApplication) getApplication()).getActivityManager()
                    .removeActivity(this);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Neither super nor setIntent is called, so getIntent() in onResume keeps returning the
        // launch intent; NFC intents are only logged.
        Logger.d("onNewIntent--->");
    }

    @Override
    public void showLoadingDialog() {
        // mContext is null when onCreate stopped early for lack of permission, so no dialog is
        // shown then.
        if (mContext != null) {
            dialog = new LoadingDialog2(mContext);
            dialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Both guards make a dismiss before any show, or a second dismiss, do nothing.
        if (mContext != null && dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    public void showProgressDialog(Context context) {
        // Shows only when context's class is the top activity; for example, once another screen
        // covers the caller, the top name differs and no dialog appears.
        if (isActivityRunning(context)) {
            if (context != null) {
                dialog = new LoadingDialog2(context);
                dialog.show();
            }
        }
    }

    public void dismissProgressDialog(Context context) {
        if (dialog != null) {
            // Also when the user has moved on to another screen; not once context's activity is
            // finishing, whose window goes with it.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showShortToast(int resId) {
        // The toast methods forward to ToastUtil with this activity as context.
        ToastUtil.showShortToast(this, resId);
    }

    @Override
    public void showShortToast(String message) {
        ToastUtil.showLongToast(this, message);
    }

    @Override
    public void showLongToast(int resId) {
        ToastUtil.showLongResToast(this, resId);
    }

    @Override
    public void showLongToast(String message) {
        ToastUtil.showLongMessage(this, message);
    }

    /**
     * 返回当前有效权限
     */
    public abstract int getPermission();

    /**
     * True only when the most recent task's top activity belongs to this package (its class name
     * starts with the package name) and equals context's class name. Example: package a.b, top
     * a.b.MainActivity and a MainActivity context give true; a top activity from another package
     * gives false. Contexts of a class with an empty simple name, such as an anonymous class,
     * always give false.
     */
    private boolean isActivityRunning(Context context) {
        if (context != null) {
            // Both lookups use the application-wide context rather than the one passed in.
            String packageName = getPackageName(BaseApplication.mContext);
            String topActivityName = getTopActivityName(BaseApplication.mContext);

            if (packageName != null && topActivityName != null
                    && topActivityName.startsWith(packageName)) {
                if (StringUtils.isEmpty(context.getClass().getSimpleName())) {
                } else {
                    if (context.getClass().getName().equals(topActivityName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks only for the most recent task; its first entry's top class name
        // is returned, or null when the list itself is null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
                .getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            return topActivity.getClassName();
        } else {
            return null;
        }
    }

    private String getPackageName(Context context) {
        return context.getPackageName();
    }
}
