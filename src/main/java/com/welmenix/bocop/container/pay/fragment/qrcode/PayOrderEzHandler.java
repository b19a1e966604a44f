package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * Stores the order response on PayOrderFragment. Errors and exceptions are ignored.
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

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, OrderEzDTOResponse response) {
        fragment.orderResponse = response;
        // orderResponse is assigned before handleAuthCode is called, so it is already set when
        // that method runs.
        fragment.handleAuthCode();
    }
}
