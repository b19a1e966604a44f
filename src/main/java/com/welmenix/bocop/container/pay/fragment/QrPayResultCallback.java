/*
 * Handles the result of a scan-to-pay request from PayMsgCodeFragment. It always shows the success
 * toast first, then branches on the fragment's type string parsed as an integer. Type 1 stores the
 * returned flow id and trade date on the fragment and starts the full-card-number lookup. Type 2
 * builds a receipt Bundle and replaces the pay content with PayQrSucessFragment. Any other number
 * only shows the toast, and both failure callbacks are empty.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.os.Bundle;

import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.fragment.qrcode.PayQrSucessFragment;

import org.apache.http.Header;

/**
 * Class description:扫一扫付款结果回掉
 * 
 */
class QrPayResultCallback extends JsonResponseHandler<QrPayResultInfoResponse> {

    final PayMsgCodeFragment payMsgCodeFragment;

    QrPayResultCallback(PayMsgCodeFragment payMsgCodeFragment, Class<QrPayResultInfoResponse> clazz) {
        super(clazz);
        this.payMsgCodeFragment = payMsgCodeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, QrPayResultInfoResponse response) {
        payMsgCodeFragment.showShortToast(R.string.pay_str_pay_success);
        // parseInt throws NumberFormatException if type is null or not a decimal integer, and that
        // happens after the success toast has already been shown.
        switch (Integer.parseInt(payMsgCodeFragment.type)) {
        case 1:
            // The reply's values are saved onto the fragment; flowId is the field
            // PayWaveSoundCallback later puts into its receipt.
            payMsgCodeFragment.flowId = response.getFlowid();
            payMsgCodeFragment.tranDate = response.getTrandate();
            payMsgCodeFragment.queryFullCardNo();
            break;

        case 2:
            PayQrSucessFragment fragment = PayQrSucessFragment.getInstance();
            Bundle args = new Bundle();
            args.putString("flowid", response.getFlowid());
            args.putString("cardNum", payMsgCodeFragment.cardNo);
            args.putString("transferTime", response.getDat() + ":" + response.getTim());
            args.putString("money", AmountFormatter.formatCurrency(response.getAmt()) + "元");
            args.putString("trandate", response.getTrandate());
            // Unlike the sound-wave receipt, realname here is the unmasked name with no
            // card-number tail.
            args.putString("realname", payMsgCodeFragment.realName);
            args.putString("getname", payMsgCodeFragment.incomeName);
            args.putString("from", "msgmerchantpay");
            fragment.setArguments(args);
            // replace with no back-stack entry means Back does not return to the code-entry
            // screen.
            payMsgCodeFragment.getFragmentManager().beginTransaction()
                    .replace(R.id.pay_flt_content, fragment).commit();
            break;
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable errorException) {
        
    }
}
