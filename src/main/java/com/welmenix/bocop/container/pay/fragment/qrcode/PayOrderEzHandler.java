/*
 * Sits between the order request and the auth-code step. On success it hands the reply to
 * PayOrderFragment and then calls handleAuthCode.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

/**
 * Stores the order response on PayOrderFragment. An error reply shows the server's message
 * (JsonResponseHandler) and a network failure the network error toast.
 */
class PayOrderEzHandler extends JsonResponseHandler<OrderEzDTOResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderEzHandler(PayOrderFragment fragment, Class<OrderEzDTOResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    /**
     * The toast is shown without checking for an attached activity.
     */
    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        fragment.showShortToast(R.string.network_error);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, OrderEzDTOResponse response) {
        // The reply is stored on the fragment before handleAuthCode runs, so the stored value is
        // already in place when that step starts.
        fragment.orderResponse = response;
        fragment.handleAuthCode();
    }
}
