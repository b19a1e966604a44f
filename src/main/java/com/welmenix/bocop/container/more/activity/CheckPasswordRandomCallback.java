/*
 * Takes the server's random challenge for the old-password check, gives it to the activity's
 * secure password box and reads back the encrypted password and encrypted random number. In mode 1
 * these values are handed to MoreChangeEmailActivity in a bundle and this screen finishes. In any
 * other mode they go into an OAuth token request whose reply is handled by activity.oauthCallback.
 * Error responses and exceptions from the random request are ignored.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.OAuthCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.CommonUtils;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.log.Logger;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * 验证原密码
 */
class CheckPasswordRandomCallback extends JsonResponseHandler<RandomResponse>{
	
	final MoreCheckPasswordActivity activity;
	
	CheckPasswordRandomCallback(MoreCheckPasswordActivity activity, Class<RandomResponse> cls){
		
		super(cls);
		this.activity  = activity;
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, RandomResponse response) {
		// The random string's bytes, in the platform default charset, are Base64-encoded and set
		// as the box's key. This must happen before getValue so that the encryption uses this
		// challenge.
		String rs = Base64.encodeToString(response.getRandom().getBytes(),
				Base64.DEFAULT);
		String randomid = response.getRandomid();
		activity.passwordBox.setRandomKey_S(rs);
		try {
			SipResult result = activity.passwordBox.getValue();
			RequestParams requestParams = new RequestParams();
			requestParams.put("client_id", ServerConfig.containerAppId);
			requestParams.put("client_secret",
					ServerConfig.containerAppSecret);
			requestParams.put("user_id", activity.uid);
			requestParams.put("password", result.getEncryptPassword());
			requestParams.put("response_type", "code");
			requestParams.put("enctyp", "0");
			requestParams.put("grant_type", "implicit");

			// The parameters travel as the token URL's query string; the random id and encrypted
			// random go separately in the criteria object.
			String loginUrl = ServerConfig.urlOauthToken + "?"
					+ CommonUtils.encodeParams(requestParams);

			OAuthCriteria criteria = new OAuthCriteria();
			criteria.setEnrandom(result.getEncryptRandomNum());
			criteria.setRandomid(randomid);
			// 修改邮箱
			if (1 == activity.mode) {
				Intent intent = new Intent(activity, MoreChangeEmailActivity.class);
				Bundle bundle = new Bundle();
				// Bundle keys "passwd", "enctyp", "enrandom" and "randomid", under the extra
				// "bundPwd", must match what MoreChangeEmailActivity reads.
				bundle.putString("passwd", result.getEncryptPassword());
				bundle.putString("enctyp", "0");
				bundle.putString("enrandom", result.getEncryptRandomNum());
				bundle.putString("randomid", randomid);
				intent.putExtra("bundPwd", bundle);
				activity.startActivity(intent);
				activity.finish();

			} else {
				RequestManager2
						.getInstance()
						.sendRequestWithBackButton(activity, loginUrl,
								RequestHeaders.buildCommonHeaders(activity),
								criteria, activity.oauthCallback, true, false, true);
				Logger.d("Logger", "开始验证旧密码");
			}
		} catch (CodeException e) {
			// A CodeException from the password box shows a format error and sends no request.
			activity.showShortToast(R.string.randomFormatErr);
		}
		
	}

}
