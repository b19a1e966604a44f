package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

/**
 * Stores the order reply, then routes on its auth code. An error reply shows the server's message
 * (JsonResponseHandler) and a network failure the network error toast; no routing follows them.
 */
class OrderEzCallback extends JsonResponseHandler<OrderEzDTOResponse> {

	final PayMerchantFragment merchantFragment;
	
	OrderEzCallback(PayMerchantFragment merchantFragment, Class<OrderEzDTOResponse> responseType){
		super(responseType);
		this.merchantFragment = merchantFragment;
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error){
		return;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String body, OrderEzDTOResponse orderEzDTOResponse)
	{
		// Must come before handleAuthCode, which reads orderResponse.
		this.merchantFragment.orderResponse = orderEzDTOResponse;
		this.merchantFragment.handleAuthCode();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error){
		this.merchantFragment.showShortToast(R.string.network_error);
	}
	
}
