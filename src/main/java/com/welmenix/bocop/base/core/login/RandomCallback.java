/*
 * Handles the reply to the random-factor request sent by LoginHandler.login and drives the second
 * login step. On success it Base64-encodes the returned random, sets it on the handler's SipBox,
 * and reads the encrypted password and encrypted random number. It then calls startLogin with
 * these and the server config values. A failure at any point reaches the handler's listener as
 * onError or onFailure, and then no login request is sent.
 */
package com.welmenix.bocop.base.core.login;

import android.util.Base64;

import cfca.mobile.sip.SipBox;
import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class RandomCallback extends JsonResponseHandler<RandomResponse> {
    final LoginHandler handler;
    RandomCallback(LoginHandler handler, Class randomresponse) {
        super(randomresponse);
        this.handler = handler;
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, RandomResponse randomResponse) {
        // Called before any branch, so the dialog is closed whether the encryption below succeeds
        // or fails.
        handler.dismissLoadingDialog();

        // 获取成宝固定随机因子
        String random_S = Base64.encodeToString(randomResponse.getRandom().getBytes(), Base64.DEFAULT);
        String randomid = randomResponse.getRandomid();
        Logger.d("random_S--->" + random_S);
        Logger.d("randomId--->" + randomid);
        Logger.d("sipbox ---->" + handler.sipBox);
        // Without a SipBox there is no encrypted password, so the listener gets onFailure with the
        // format error text.
        if (handler.sipBox == null) {
            String errorMessage = handler.context.getString(R.string.randomFormatErr);
            handler.listener.onFailure(errorMessage);
        } else {
            SipResult sipResult = null;
            handler.sipBox.setRandomKey_S(random_S);
            try {
                sipResult = handler.sipBox.getValue();
            } catch (CodeException e) {
                ResponseError errorResponseEx = new ResponseError("1", handler.context.getString(R.string.randomFormatErr));
                handler.listener.onError(errorResponseEx);
            }
            if (sipResult != null) {
                handler.startLogin(LoginHandler.userId, sipResult.getEncryptPassword(), random_S, sipResult.getEncryptRandomNum(), ServerConfig.containerAppId, ServerConfig.containerAppSecret, ServerConfig.urlOauthToken, SipBox.getVersion());
                Logger.d("enpassword-----" + sipResult.getEncryptPassword());
                Logger.d("enrandom-----" + sipResult.getEncryptRandomNum());
            }

        }
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponseEx) {
        // Uses the same rewrite as LoginCallback: a message containing any of the three configured
        // texts becomes the generic text with the message code.
        if (errorResponseEx.getRtnmsg() != null && (errorResponseEx.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one)) || errorResponseEx.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two)) || errorResponseEx.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
            errorResponseEx.setRtnmsg(BaseApplication.mContext.getString(R.string.error_msg_show, errorResponseEx.getMsgcde()));
        }
        handler.listener.onError(errorResponseEx);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponseEx) {
        handler.listener.onError(errorResponseEx);
    }
    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // Unlike LoginCallback, this passes getMessage(), which can be null, rather than
        // toString().
        handler.listener.onFailure(error.getMessage());
    }

}
