/*
 * Receives the outcome of the login dialog and forwards it to FavorAppListActivity's
 * MessageHandler. A success is posted as code 153 with the login info only when the listener was
 * built with 153; an error posts code 150 with its return message whatever the code. Failure and
 * cancel are only logged.
 */
package com.welmenix.bocop.container.favor.activity;

import android.os.Message;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.dratania.ofa.log.Logger;

class OAuthListener implements OAuthCallback {
    final FavorAppListActivity activity;
    final int what;

    OAuthListener(FavorAppListActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onSuccess(OAuthResponseInfo info) {
        Logger.d("testOAuth " + "测试成功");
        if (what == 153) {
            final Message msg = Message.obtain();
            msg.what = 153;
            msg.obj = info;

            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(String e) {
        Logger.d("Exception ---->" + e);
    }

    @Override
    public void onCancel() {
        Logger.d("Oauth OnCancel ---->");
    }

    @Override
    public void onError(ResponseError error) {
        final Message msg = Message.obtain();
        msg.what = 150;
        msg.obj = error.getRtnmsg();

        activity.handler.sendMessage(msg);
    }
}
