package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * Stores the order reply, then routes on its auth code. Errors and exceptions are ignored, and no
 * routing follows them.
 */
class OrderEzCallback extends JsonResponseHandler<OrderEzDTOResponse> {

	final PayMerchantFragment merchantFragment;
	
	OrderEzCallback(PayMerchantFragment paramPayMerchantFragment, Class<OrderEzDTOResponse> paramClass){
		super(paramClass);
		this.merchantFragment = paramPayMerchantFragment;
	}
	
	@Override
	public void onErrorResponse(int arg0, Header[] arg1, ResponseError arg2){
		return;
	}
	
	@Override
	public void onSuccessData(int arg0, Header[] arg1, String arg2, OrderEzDTOResponse orderEzDTOResponse)
	{
		// Must come before handleAuthCode, which reads orderResponse.
		this.merchantFragment.orderResponse = orderEzDTOResponse;
		this.merchantFragment.handleAuthCode();
	}

	@Override
	public void onExceptionFailure(int arg0, Header[] arg1, Throwable arg2){
	}
	
}
