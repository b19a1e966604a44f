/*
 * On success, shows a toast that embeds password.limitAmount, which SubmitPasswordCallback fills
 * from the limit field before it sends the limit request. Error responses and exceptions produce
 * no feedback.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickSwitchResponse;

import org.apache.http.Header;

class QuickLimitCallback extends JsonResponseHandler<MoreQuickSwitchResponse>{

	final MoreQuickPassword password;
	
	QuickLimitCallback(MoreQuickPassword password, Class<MoreQuickSwitchResponse> responseBodyClass) {
		super(responseBodyClass);
		this.password = password;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, MoreQuickSwitchResponse data) {
		// limitAmount is read when the reply arrives, so the toast shows whatever was stored when
		// the request was built.
		password.showShortToast("设置限额" + password.limitAmount + "成功");
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		
	}
	
}
