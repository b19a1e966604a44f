/*
 * Receives the reply to the shake payment request. On success it stores the reply for the trade
 * date shown later and starts the full card number query, whose callback opens the transfer
 * success page. A network failure only shows a toast, and error replies get no extra handling
 * here.
 */
package com.welmenix.bocop.container.pay.activity;

import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class ShakePayResultCallback extends JsonResponseHandler<QrPayResultInfoResponse> {
    final PayMsgCodeActivity activity;

    ShakePayResultCallback(PayMsgCodeActivity activity, Class<QrPayResultInfoResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              QrPayResultInfoResponse response) {
        activity.shakePayResponse = response;
        activity.queryFullCardNo(activity.rcvRealname, activity.rcvCardnum);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError e) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
