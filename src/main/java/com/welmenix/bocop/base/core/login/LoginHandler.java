/*
 * Runs a two-step login. login checks the input, stores the context, callback, SipBox and user id,
 * and asks the server for a random factor. RandomCallback then encrypts the password in the SipBox
 * with that factor and calls startLogin, whose reply LoginCallback handles. Both callbacks read
 * these package-private fields and the static userId, so login must run before either reply
 * arrives, and a new login call replaces the state of the previous one. The SipBox delegate
 * methods at the end are empty.
 */
package com.welmenix.bocop.base.core.login;

import android.content.Context;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.LoginOauthCriteria;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.bean.oauth.RandomCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.utils.StringUtils;

import org.apache.http.Header;

public class LoginHandler implements CFCASipDelegator {

    Context context = null;
    /**
     * Set by login; both callbacks report every result only through this listener.
     */
    OAuthCallback listener = null;
    SipBox sipBox = null;
    private OAuthManager sipHelper = null;
    private LoadingDialog2 loadingDialog;
    /**
     * Each callback is created once per handler and keeps a reference back to it, so it sees
     * whatever fields the latest login call stored.
     */
    private JsonResponseHandler<RandomResponse> randomCallback = new RandomCallback(this,
            RandomResponse.class);
    private JsonResponseHandler<OAuthResponseInfo> loginCallback = new LoginCallback(this,
            OAuthResponseInfo.class);

    public void login(Context context, String userId, String password, SipBox sipBox, OAuthCallback callback) {
        this.context = context;
        this.listener = callback;
        this.sipBox = sipBox;
        this.sipHelper = new OAuthManager();
        // Static so RandomCallback can pass the same id to startLogin. One value is shared by all
        // handler instances.
        LoginHandler.userId = userId;

        // When validation fails no request is sent and the listener is never called; the user only
        // sees a toast.
        if (validateCredentials(context, userId, password)) {
            RandomCriteria criteria = new RandomCriteria();
            // First step: request the random factor with an empty criteria object. The reply goes
            // to randomCallback, which continues the login.
            RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetTrdNum,
                    RequestHeaders.buildCommonHeaders(context), criteria, randomCallback, true, false);
        }
    }

    private boolean validateCredentials(Context context, String userId, String password) {

        String error = "";

        // The checks run in order and only the first failure is shown. For example, userId "abc"
        // with an empty password shows the password message, not the length one. The length checks
        // ignore surrounding whitespace, so "  abc12 " counts as 5 characters and is rejected.
        if (StringUtils.isEmpty(userId))
            error = context.getString(R.string.errorMsgUser);
        else if (StringUtils.isEmpty(password))
            error = context.getString(R.string.errorMsgPwd);
        else if (userId.trim().length() < 6)
            error = context.getString(R.string.errorMinUserText);
        else if (password.trim().length() < 6)
            error = context.getString(R.string.errorMinPwdText);

        if (!StringUtils.isEmpty(error)) {
            ToastUtil.showLongToast(context, error);
            return false;
        } else
            return true;
    }

    /**
     * 取消登陆动画
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 异步发送登陆请求
     *
     * @param userId
     * @param password
     * @param rs
     * @param rc
     * @param clientid
     * @param secretid
     * @param loginurl
     * @param sipversion
     */
    public void startLogin(String userId, String password, String rs, String rc,
                           String clientid, String secretid, String loginurl, String sipversion) {

        // The OAuth client id and secret, the user id and the encrypted password travel as request
        // parameters. The criteria object below carries the random factor pair and the SipBox
        // version.
        RequestParams paramJson = new RequestParams();
        paramJson.put("client_id", clientid);// 客户端Id，用于Oauth验证
        paramJson.put("client_secret", secretid);// 客户端秘钥，用于Oauth验证
        paramJson.put("user_id", userId);// 用户名
        paramJson.put("password", password);// cfca加密密码
        paramJson.put("response_type", "code");

        // 设置请求体中的参数
        LoginOauthCriteria criteria = new LoginOauthCriteria();
        criteria.setChannel("APP");
        criteria.setComeFrom("LOGIN");
        // IP and state are always sent as empty strings.
        criteria.setIP("");
        criteria.setPwdChannel("APP");
        criteria.setState("");
        criteria.setSysId(clientid);
        criteria.setVersion(sipversion);
        // rc is the encrypted random number read from the SipBox, and rs is the Base64 random
        // factor, both passed in by RandomCallback.
        criteria.setRc(rc);
        criteria.setRs(rs);

        // 登录请求请求
        BocApiRequests.login(context, criteria, paramJson, loginurl, loginCallback);
    }

    static String userId = "";


    /**
     * The name=value part of every Set-Cookie header is kept, joined with "; ", so "sid=abc; Path=/"
     * and "route=r1" are stored as "sid=abc; route=r1". A value without ';' is stored whole. A null
     * array leaves the stored cookie unchanged, while a non-null array with no Set-Cookie header
     * stores "". The name match is case-sensitive.
     */
    public static void saveCookies(Header[] strCookie) {
        if (strCookie != null) {
            String cookieValue = "";
            for (int headerIndex = 0; headerIndex < strCookie.length; headerIndex++) {
                String headerName = strCookie[headerIndex].getName();
                if (headerName != null && headerName.equals("Set-Cookie")) {
                    String headerValueString = strCookie[headerIndex].getValue();
                    String[] strCookieStrings = headerValueString.split(";");
                    cookieValue = cookieValue.length() == 0 ? strCookieStrings[0].trim() : cookieValue + "; " + strCookieStrings[0].trim();
                }
            }
            SecurePrefs.setLoginCookie(cookieValue);
        }
    }

    // 实现CFCASipDelegator接口方法
    @Override
    public void beforeKeyboardShow(SipBox sipBox,
                                   int keyboardHeight) {

    }

    // 实现CFCASipDelegator接口方法
    @Override
    public void afterKeyboardHidden(SipBox sipBox,
                                    int keyboardHeight) {

    }

    // 实现CFCASipDelegator接口方法
    @Override
    public void afterClickDown(SipBox sipBox) {

    }

}
