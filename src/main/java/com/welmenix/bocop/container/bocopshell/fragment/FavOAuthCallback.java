/*
 * OAuth callback for opening an app from the favorites page. A success is passed to the fragment's
 * handler as a Message with what 153 and the OAuthResponseInfo. An error is passed with what 150
 * and the error's return message. Failure and cancel only log.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.os.Message;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.dratania.ofa.log.Logger;

/**
 * 跳转到应用的OAuth回调接口
 *
 */
class FavOAuthCallback implements OAuthCallback {
    final ShellFavorateFragment favorateFragment;
    /**
     * RequestCode
     */
    final int requestCode;

    /**
     * 构造函数
     *
     * @param requestCode
     */
    FavOAuthCallback(ShellFavorateFragment fragment, int requestCode) {
        this.favorateFragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(OAuthResponseInfo info) {
        Logger.d("testOAuth 测试成功");
        // 153: 跳转到应用的请求码
        if (requestCode == 153) {
            // Message.obtain takes a pooled Message. Its what value equals the request code, so
            // the handler can tell this case apart.
            Message msg = Message.obtain();
            msg.what = 153;
            msg.obj = info;
            favorateFragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(String message) {
        Logger.d("Exception ---->" + message);
    }

    @Override
    public void onCancel() {
        Logger.d("Oauth OnCancel ---->");
    }

    @Override
    public void onError(ResponseError error) {
        // Errors are forwarded whatever the request code, with the getRtnmsg text as obj.
        Message msg = Message.obtain();
        msg.what = 150;
        msg.obj = error.getRtnmsg();
        favorateFragment.handler.sendMessage(msg);
    }
}
