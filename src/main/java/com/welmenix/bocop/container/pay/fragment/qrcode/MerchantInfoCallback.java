/*
 * Fills PayMerchantFragment with the merchant returned by the server. A successful reply sets
 * merchantName, shows the name in shopNameView and stores the equipment number in padId. Error and
 * failure replies are ignored, so those fields and the view keep their earlier values.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class MerchantInfoCallback extends JsonResponseHandler<PayMerchantInfoResponse> {

	final PayMerchantFragment merchantFragment;
	
	MerchantInfoCallback(PayMerchantFragment merchantFragment,Class<PayMerchantInfoResponse> responseType)
	{
		super(responseType);
		this.merchantFragment = merchantFragment;
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error){
		return;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String body, PayMerchantInfoResponse response)
{
		// This logs the name held before this reply, because the assignment comes on the next
		// line.
		Logger.d("Logger", "商户名片商户名字：" + this.merchantFragment.merchantName);
		this.merchantFragment.merchantName = response.getMerchantName();
		this.merchantFragment.shopNameView.setText(response.getMerchantName());
		this.merchantFragment.padId = response.getMerchantEquiNo();
		Logger.d("Logger", response.getMerchantName() + ":"
				+ response.getMerchantEquiNo() + ":" + response.getMerchantAddress());
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error){
	}
 }
