package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 云闪付请求订单返回
 */
class OrderEzCallback extends JsonResponseHandler<OrderEzDTOResponse> {
	final WavePayInputActivity activity;

	OrderEzCallback(WavePayInputActivity activity, Class responseType) {
		super(responseType);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonData, OrderEzDTOResponse response) {
		// The response is stored in a static field shared by all instances, set before
		// handleAuthCode runs.
		WavePayInputActivity.orderResponse = response;
		activity.handleAuthCode();
	}

	/**
	 * On error or failure, nothing is stored and handleAuthCode is not called. An error reply
	 * shows the server's message (JsonResponseHandler) and a network failure says so.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {

	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable exception) {
		activity.showShortToast("网络异常，请稍后重试");
	}
}
