/*
 * Handles the reply to the OAuth token request that RandomCallback sends with the encrypted
 * password. A successful reply hides the secure keyboard and closes the activity with RESULT_OK,
 * the only RESULT_OK path in this flow. Error and exception replies leave the screen as it is.
 */
package com.welmenix.bocop.container.more.fragment;

import android.app.Activity;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class OAuthCallback extends JsonResponseHandler<OAuthResponseInfo> {
    final MoreSMSAndPwdCheckFragment fragment;

    OAuthCallback(MoreSMSAndPwdCheckFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, OAuthResponseInfo response) {
        fragment.pwdBox.hideSecurityKeyBoard();//隐藏键盘
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }
}
