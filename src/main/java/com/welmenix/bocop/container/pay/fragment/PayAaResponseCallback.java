/*
 * Receives the AA payment reply. On success it saves the transaction date and starts the full card
 * number lookup that leads to goToSuccess. An exception leaves the user on the code page with a
 * long toast.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaResponse;

import org.apache.http.Header;

class PayAaResponseCallback extends JsonResponseHandler<PayAaResponse> {
    private final PayMsgCodeFragment fragment;

    PayAaResponseCallback(PayMsgCodeFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String responseString, PayAaResponse response) {
        // tranDate must be set before queryFullCardNo, because goToSuccess later puts it into the
        // AA success extra.
        fragment.tranDate = response.getTrandate();
        fragment.queryFullCardNo();
    }

    /**
     * An error reply shows the server's message (handleErrorResponse) and an exception a toast;
     * the user stays on the code page.
     */
    @Override
    public void onErrorResponse(int code, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int code, Header[] headers, Throwable throwable) {
        // An exception carries no server reply, so the outcome is unknown; the toast asks the user
        // to check the transaction result before retrying.
        fragment.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
