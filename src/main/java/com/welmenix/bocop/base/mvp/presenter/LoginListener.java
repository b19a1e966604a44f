/*
 * Handles the result of OAuthManager.loginWithBox for LoginPresenter and reports each outcome
 * through the presenter's view. On success it records the login first and then chooses a follow-up
 * screen from the user status.
 */
package com.welmenix.bocop.base.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.welmenix.bocop.base.widget.LoginManager;
import com.dratania.ofa.utils.SharedPreferenceUtils;

class LoginListener implements OAuthCallback {
    final LoginPresenter presenter;
    final Context context;

    LoginListener(LoginPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(OAuthResponseInfo responseInfo) {
        LoginManager.login(context, responseInfo);
        // Stores login type 3 under key currentLoginType in the spInfo preferences, right after
        // LoginManager.login.
        SharedPreferenceUtils.setIntDataIntoSP("spInfo", "currentLoginType", 3);
        // Status "0" means a first login and "5" means activation is needed; any other status gets
        // no view call. A null status throws a NullPointerException after the login has already
        // been stored.
        if (responseInfo.getUserstatus().equals("0")) {
            presenter.view.onFirstLogin();
        } else if (responseInfo.getUserstatus().equals("5")) {
            presenter.view.onActivationRequired(responseInfo);
        }
    }

    @Override
    public void onFailure(String message) {
        // A null message is ignored. Any message containing "timed out", for example "connect
        // timed out", counts as a timeout.
        if (message != null) {
            if (message.contains("timed out")) {
                presenter.view.onTimeout();
            } else {
                presenter.view.onLoginFailed(message);
            }
        }
    }

    @Override
    public void onError(ResponseError error) {
        presenter.view.showLoginMessage(error.getRtnmsg());
    }

    @Override
    public void onCancel() {
    }
}
