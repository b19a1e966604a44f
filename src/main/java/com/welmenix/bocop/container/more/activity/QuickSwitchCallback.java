/*
 * Handles the reply to the quick-pass switch request for MoreQuickPassword. SubmitPasswordCallback
 * copies switchFlag from openOrClose before that request is sent. On success a fixed toast is
 * shown, and error responses and exceptions produce no feedback.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickSwitchResponse;

import org.apache.http.Header;

class QuickSwitchCallback extends
		JsonResponseHandler<MoreQuickSwitchResponse> {
	final MoreQuickPassword password;

	QuickSwitchCallback(MoreQuickPassword password,
			Class<MoreQuickSwitchResponse> responseBodyClass) {
		super(responseBodyClass);
		this.password = password;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String responseBodyStr, MoreQuickSwitchResponse data) {
		if (password.switchFlag.equals("1")) {
		}
		// The toast text is fixed and does not say whether the switch was turned on or off.
		password.showShortToast("开关闪付成功");
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}
}
