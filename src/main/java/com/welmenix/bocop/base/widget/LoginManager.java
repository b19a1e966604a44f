/*
 * Keeps the stored login session in step with the user's state. login writes the user id, uid,
 * access token, real-name flag and welcome text into SessionStore and the "spInfo" preferences,
 * then starts push for that user. logout stops push, blanks the login cookie and clears cached
 * user and card data. Both paths mark the card list for refresh on BaseApplication. After a
 * successful login, navigateAfterLogin picks the next screen from the pay-widget flag and from
 * whether a gesture password is stored through SecurePrefs.
 */
package com.welmenix.bocop.base.widget;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

/**
 * 登录过程管理类
 */
public class LoginManager {

    /**
     * 退出登录清除本地数据
     */
    public static void logout(Context context) {
        BaseApplication.stopGoPush();//停止推送
        //清除cookeie
        SecurePrefs.setLoginCookie("");

        // 清除用户信息
        UserInfoManager.getInstance().clearUserInfo();
        // 清除缓存的卡信息
        CardListManager.getInstance().clear();

        // Resets the home state so the next session starts at index 0 with a refreshed first
        // fragment and card list.
        BaseApplication.getInstance().setRefreshCardList(true);
        BaseApplication.getInstance().setCurrentIndex(0);
        BaseApplication.getInstance().setNeedRefreshFirstFragment(true);
    }

    /**
     * 登录的时候保存用户信息
     *
     * @param context
     * @param info
     */
    public static void login(Context context, OAuthResponseInfo info) {
        // The user id goes to SessionStore here and to the "spInfo" key loginCurrentEasyPayUserId
        // inside saveLoginInfo; push starts only after both writes.
        SessionStore.saveUserId(context, info.getUser_id());
        saveLoginInfo(context, info);
        // 启动推送
        BaseApplication.startGoPush(info.getUser_id());
    }

    private static void saveLoginInfo(Context context, OAuthResponseInfo info) {
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginCurrentEasyPayUserId", info.getUser_id());
        SessionStore.saveUid(context, info.getUid());
        // isBlank also treats the literal "null" and "NULL" as blank, so such a token leaves any
        // previously saved access token in place.
        if (!TextHelper.isBlank(info.getAccess_token())) {
            SharedPreferenceUtils.setStringDataIntoSP("spInfo", "accessToken", info.getAccess_token());
            SessionStore.saveAccessToken(context, info.getAccess_token());
        }
        // Real-name status is true only when realname is exactly "1"; any other value, including
        // null, stores false.
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "loginRealName", "1".equals(info.getRealname()));// 是否实名
        // Falls back to the welcome string resource when the response carries no welcome text.
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginWelcome", StringUtils.isEmpty(info.getWelcome()) ? context.getString(R.string.welcome) : info.getWelcome());
        BaseApplication.getInstance().setRefreshCardList(true);
        BaseApplication.getInstance().setLogin(false);
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "needLogin", true);
    }

    /**
     * 登陆成功后跳转页面的方法
     *
     * @param context
     * @param isMore
     */
    public static void navigateAfterLogin(Context context, boolean isMore) {
        if (BaseApplication.getInstance().isPayWidget()) {
            context.startActivity(new Intent(context, PayWidgetActivity.class));
        } else {
            // When isMore is true and the pay widget is not active, nothing is started.
            if (!isMore) {
                // An empty stored gesture password means none has been set, so the user is sent to
                // set one before reaching the home screen.
                if ("".equals(SecurePrefs.getGesturePassword())) {
                    Intent setIntent = new Intent(context, SetGesturePasswordActivity.class);
                    setIntent.putExtra("isMore", false);
                    context.startActivity(setIntent);
                } else {
                    ProtocolRouter.navigate(context, "ShellHomeActivity");
                }
            }
        }
    }

}
