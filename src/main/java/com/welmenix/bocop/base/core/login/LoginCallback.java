/*
 * Receives the reply to the login request sent by LoginHandler.startLogin and passes each outcome
 * to the OAuthCallback in the handler's listener field. On success the Set-Cookie headers are
 * stored through LoginHandler.saveCookies before the listener is told, so headers built later by
 * RequestHeaders carry that cookie. Server errors go to onError and transport failures to
 * onFailure.
 */
package com.welmenix.bocop.base.core.login;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class LoginCallback extends JsonResponseHandler<OAuthResponseInfo> {
    final LoginHandler handler;
    LoginCallback(LoginHandler handler, Class loginresponse) {
        super(loginresponse);
        this.handler = handler;
    }
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, OAuthResponseInfo oAuthResponseInfo) {
        // Storing first means any request the listener starts from onSuccess can already read the
        // new cookie.
        LoginHandler.saveCookies(headers);
        handler.listener.onSuccess(oAuthResponseInfo);
    }
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError errorResponse) {
        Logger.d("login error responseString--->" + responseString);
        // When the return message contains any of three configured error texts, it is replaced by
        // a generic text formatted with the message code. A null message is passed on unchanged.
        if (errorResponse.getRtnmsg() != null && (errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one)) || errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two)) || errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
            errorResponse.setRtnmsg(BaseApplication.mContext.getString(R.string.error_msg_show, errorResponse.getMsgcde()));
        }
        handler.listener.onError(errorResponse);
    }
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        Logger.d("login error--->" + errorResponse.toString());
        handler.listener.onError(errorResponse);
    }
    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // Logged and reported to the listener as a failure, as in RandomCallback, so the caller
        // always receives a result.
        Logger.d("login Failure--->" + error.toString());
        handler.listener.onFailure(error.toString());
    }
    @Override
    public void onFinish() {
    }
}
