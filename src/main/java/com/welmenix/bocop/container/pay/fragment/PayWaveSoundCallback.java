/*
 * Handles the server reply to a sound-wave payment started from PayMsgCodeFragment. On success it
 * fills a Bundle with receipt fields, some from the fragment's saved state and some from the
 * response, and opens PayQrSucessFragment over the pay content area. A network exception shows a
 * long toast, and the overridden error-reply callback does nothing. The fragment's flowId, cardNo,
 * realName and incomeName must already be set when the reply arrives.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.os.Bundle;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.welmenix.bocop.container.pay.fragment.qrcode.PayQrSucessFragment;

import org.apache.http.Header;

/**
 * Class description:声波回掉函数
 * 
 */
class PayWaveSoundCallback extends JsonResponseHandler<PayWaveSoundResponse> {

    /**
     * The fragment that supplies the receipt data and owns the fragment manager used for
     * navigation.
     */
    final PayMsgCodeFragment payMsgCodeFragment;

    PayWaveSoundCallback(PayMsgCodeFragment payMsgCodeFragment, Class<PayWaveSoundResponse> clazz) {
        super(clazz);
        this.payMsgCodeFragment = payMsgCodeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PayWaveSoundResponse response) {
        PayQrSucessFragment fragment = PayQrSucessFragment.getInstance();
        Bundle args = new Bundle();
        args.putString("flowid", payMsgCodeFragment.flowId);
        args.putString("cardNum", payMsgCodeFragment.cardNo);
        // transferTime is the response's date field and time field joined with a single colon.
        args.putString("transferTime", response.getDat() + ":"
                + response.getTim());
        args.putString("money", AmountFormatter.formatCurrency(response.getAmt())+"元");
        // Builds the masked holder name, then two spaces and "尾号", then the last four characters
        // of cardNo. For cardNo "6217000012345678" the tail is "5678". cardNo must be at least
        // four characters long, or substring throws.
        args.putString("realname", TextHelper.maskName(payMsgCodeFragment.getActivity(),
                payMsgCodeFragment.realName)
                + "  尾号"
                + payMsgCodeFragment.cardNo.substring(
                        payMsgCodeFragment.cardNo.length() - 4,
                        payMsgCodeFragment.cardNo.length()));
        args.putString("getname", payMsgCodeFragment.incomeName);
        args.putString("from", "msgmerchantpay");
        args.putString("trandate", response.getTrandate());
        fragment.setArguments(args);
        // add plus addToBackStack keeps the code-entry fragment underneath, so Back returns to it.
        // The QR result path uses replace without a back stack instead.
        payMsgCodeFragment.getFragmentManager().beginTransaction()
                .add(R.id.pay_flt_content, fragment).addToBackStack(null)
                .commit();
    }

    /**
     * Failures do not navigate. An error reply shows the server's message (JsonResponseHandler)
     * and a network failure says that the pay request failed.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable errorException) {
        // The toast asks the user to check the trade result first, because an exception does not
        // show whether the payment went through.
        payMsgCodeFragment.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
