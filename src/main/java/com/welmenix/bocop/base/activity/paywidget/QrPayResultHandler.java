/*
 * Receives the QR payment result query and hands any parsed reply to the fragment's showPaySuccess
 * without checking its contents. Error replies and exceptions have empty bodies, so on those paths
 * the fragment keeps its current screen and shows nothing.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付窗口 查询二维码支付结果后的回调，显示支付结果
 */
class QrPayResultHandler extends JsonResponseHandler<QrPayResultInfoResponse> {

    private final PayWidgetLoginFragment fragment;

    QrPayResultHandler(PayWidgetLoginFragment payWidgetLoginFragment,
                       Class<QrPayResultInfoResponse> responseClass) {
        super(responseClass);
        this.fragment = payWidgetLoginFragment;
    }


    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              QrPayResultInfoResponse response) {
        fragment.showPaySuccess(response);
    }


    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
