package com.welmenix.bocop.base.core.login;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.ResponseError;

/**
 * 登录结果回调
 */
public interface OAuthCallback {

	void onSuccess(OAuthResponseInfo info);

	void onFailure(String message);

	void onError(ResponseError error);

	void onCancel();
}
