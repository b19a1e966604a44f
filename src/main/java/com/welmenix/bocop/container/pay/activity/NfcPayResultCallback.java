/*
 * Receives the reply to the NFC payment request sent by ConfirmClickListener. On success it keeps
 * the reply on the activity and chains into queryFullCardNo with the payee's name and card number.
 * The success page opens later from that query's callback and carries the kept reply. A network
 * failure only shows a toast and leaves the user on the page.
 */
package com.welmenix.bocop.container.pay.activity;

import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class NfcPayResultCallback extends JsonResponseHandler<QrPayResultInfoResponse> {
    final PayMsgCodeActivity activity;

    NfcPayResultCallback(PayMsgCodeActivity activity, Class<QrPayResultInfoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Logger.d("Logger", "NFC支付2");
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              QrPayResultInfoResponse response) {
        Logger.d("Logger", "NFC支付3");
        // The reply must be stored before the query, because goToNfcSuccess puts this field into
        // the success page's intent as qrResponse.
        activity.nfcPayResponse = response;
        activity.queryFullCardNo(activity.rcvRealname, activity.rcvCardnum);
    }

    /**
     * A failure leaves the page open: an error reply shows the server's message
     * (JsonResponseHandler) and a network failure says that the pay request failed.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError e) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
