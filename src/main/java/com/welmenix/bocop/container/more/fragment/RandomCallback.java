/*
 * Handles the random-factor reply. The server random is turned into the password box's encryption
 * key, and the encrypted password is read back. These go into an OAuth token request, whose reply
 * goes to the fragment's oauthCallback.
 */
package com.welmenix.bocop.container.more.fragment;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.OAuthCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.CommonUtils;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.log.Logger;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

//验证旧密码随机数回调
class RandomCallback extends JsonResponseHandler<RandomResponse> {
    final MoreSMSAndPwdCheckFragment fragment;

    RandomCallback(MoreSMSAndPwdCheckFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, RandomResponse response) {
        // The random string's bytes (platform default charset) are Base64-encoded and set as the
        // box's key. This must happen before getValue below, so the password is encrypted against
        // this server random.
        String OEncryptKey = Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT);//加密随机因子
        // The random id goes back with the encrypted random so the server can match this reply to
        // the random it issued.
        String randomId = response.getRandomid();
        fragment.pwdBox.setRandomKey_S(OEncryptKey);
        try {
            // getValue can throw CodeException, for example when the key does not suit the box.
            // The catch below then shows a format-error toast and sends no OAuth request.
            SipResult sipResult = fragment.pwdBox.getValue();
            RequestParams params = new RequestParams();
            params.put("client_id", ServerConfig.ENVIRONMENT.clientId);
            params.put("client_secret", ServerConfig.ENVIRONMENT.clientSecret);
            params.put("user_id", SessionStore.getCurrentEasyPayUserId(fragment.getActivity()));
            params.put("password", sipResult.getEncryptPassword());
            params.put("response_type", "code");
            params.put("enctyp", "0");
            params.put("grant_type", "implicit");
            // The client credentials, user id, encrypted password and grant fields are encoded
            // into the token URL's query string. The encrypted random and its id go in the
            // OAuthCriteria passed as the request data.
            String oauthUrl = ServerConfig.urlOauthToken + "?" + CommonUtils.encodeParams(params);
            OAuthCriteria oauthCriteria = new OAuthCriteria();
            oauthCriteria.setEnrandom(sipResult.getEncryptRandomNum());
            oauthCriteria.setRandomid(randomId);
            //校验旧密码
            RequestManager2.getInstance().sendRequestWithBackButton(fragment.getActivity(), oauthUrl,
                    RequestHeaders.buildCommonHeaders(fragment.getActivity()),
                    oauthCriteria, fragment.oauthCallback, true, false, true);
            Logger.d("Logger", "开始验证旧密码");
        } catch (CodeException codeException) {
            fragment.showShortToast(R.string.randomFormatErr);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }
}
