/*
 * Receives the server reply to the login request that carried the page's code. For a non-null
 * parsed result it does four things in order: it saves the cookie from the response headers, calls
 * LoginManager.login, navigates on with LoginManager, and closes the login page. A null result
 * only shows a toast, and error and exception replies do nothing.
 */
package com.welmenix.bocop.base.activity.login;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.LoginManager;

import org.apache.http.Header;

class LoginInfoCallback extends JsonResponseHandler<OAuthResponseInfo> {

    final EbankLoginActivity activity;

    LoginInfoCallback(EbankLoginActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, OAuthResponseInfo result) {
        if (result != null) {
            EbankLoginActivity.saveCookies(headers);
            LoginManager.login(activity, result);
            LoginManager.navigateAfterLogin(activity, false);
            activity.finish();
        } else {
            activity.showShortToast("登录初始化失败");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

}
