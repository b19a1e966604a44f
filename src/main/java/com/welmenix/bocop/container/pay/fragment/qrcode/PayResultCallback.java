/*
 * Handles a merchant QR payment reply for PayMerchantFragment. On success it fills the shared
 * success fragment's arguments from the reply and from the merchant fragment's fields, then swaps
 * that fragment in. Error and failure replies are ignored, so no message appears.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayResultCallback extends JsonResponseHandler<QrPayResultInfoResponse> {

	final PayMerchantFragment merchantFragment;
	
	PayResultCallback(PayMerchantFragment merchantFragment, Class<QrPayResultInfoResponse> responseType)
	{
		super(responseType);
		this.merchantFragment = merchantFragment;
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error)
    {
      
    }
    
    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, QrPayResultInfoResponse response)
    {
      PayQrSucessFragment successFragment = PayQrSucessFragment.getInstance();
      Bundle bundle = new Bundle();
      bundle.putString("flowid", response.getFlowid());
      // The payer label is the masked real name, two spaces, 尾号 and the last four card digits, so
      // cardNo "6217001234567890" ends in "尾号7890". A cardNo shorter than four characters throws.
      bundle.putString("realname", TextHelper.maskName(this.merchantFragment.getActivity(), this.merchantFragment.realName) + "  " + "尾号" + this.merchantFragment.cardNo.substring(this.merchantFragment.cardNo.length() - 4, this.merchantFragment.cardNo.length()));
      
      bundle.putString("getname", this.merchantFragment.merchantName);
      // 元 is appended here, and PayQrSucessFragment.setData strips it again before parsing.
      bundle.putString("money", AmountFormatter.formatAmount(response.getAmt()) + "元");
      Logger.d("Logger", "二维码支付交易金额:" + response.getAmt());
      // This source makes the success screen set the trade-success title, success text and success
      // image.
      bundle.putString("from", "directmerchantpay");
      bundle.putString("trandate", response.getTrandate());
      successFragment.setArguments(bundle);
      // The merchant screen is replaced without a back-stack entry.
      this.merchantFragment.getFragmentManager().beginTransaction().replace(R.id.pay_flt_content, successFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error)
    {
    }
}
