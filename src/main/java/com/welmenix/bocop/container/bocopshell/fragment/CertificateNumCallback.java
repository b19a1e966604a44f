/*
 * Fetches user info only to pass its certificate number to the fragment's queryPairInfo, which
 * takes the next step. Errors and exceptions are swallowed, so the chain simply stops when the
 * request fails.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 获取证件号码
 */
class CertificateNumCallback extends JsonResponseHandler<UserInfoResponse> {

	/**
	 * Fragment whose queryPairInfo receives the number.
	 */
	final ShellFirstFragment fragment;

	CertificateNumCallback(ShellFirstFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response,
			UserInfoResponse data) {
		fragment.queryPairInfo(data.getCertificateNum());
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
	}

}
