package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Fills the merchant name, shop label and padId from the merchant-info reply. Errors and
 * exceptions are ignored and leave the earlier values in place.
 */
class MerchantInfoCallback extends JsonResponseHandler<PayMerchantInfoResponse> {

	final PayMerchantFragment merchantFragment;
	
	MerchantInfoCallback(PayMerchantFragment paramPayMerchantFragment,Class<PayMerchantInfoResponse> paramClass)
	{
		super(paramClass);
		this.merchantFragment = paramPayMerchantFragment;
	}
	
	@Override
	public void onErrorResponse(int arg0, Header[] arg1, ResponseError arg2){
		return;
	}
	
	@Override
	public void onSuccessData(int arg0, Header[] arg1, String arg2, PayMerchantInfoResponse paramPayMerchantInfoResponse)
{
		// Logs the name as it was before the reply overwrites it.
		Logger.d("Logger", "商户名片商户名字：" + this.merchantFragment.merchantName);
		this.merchantFragment.merchantName = paramPayMerchantInfoResponse.getMerchantName();
		this.merchantFragment.shopNameView.setText(paramPayMerchantInfoResponse.getMerchantName());
		// padId comes from the merchant equipment number and is kept for later requests.
		this.merchantFragment.padId = paramPayMerchantInfoResponse.getMerchantEquiNo();
		Logger.d("Logger", paramPayMerchantInfoResponse.getMerchantName() + ":"
				+ paramPayMerchantInfoResponse.getMerchantEquiNo() + ":" + paramPayMerchantInfoResponse.getMerchantAddress());
	}

	@Override
	public void onExceptionFailure(int arg0, Header[] arg1, Throwable arg2){
	}
 }
