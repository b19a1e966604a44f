/*
 * Response handler for PayQrSucessFragment in which every callback has an empty body, so a reply
 * of any kind causes no action here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayQrSuccessResultHandler extends JsonResponseHandler<ResultOnlyResponse> {
    /**
     * PayQrSucessFragment.this
     */
    final PayQrSucessFragment fragment;

    PayQrSuccessResultHandler(PayQrSucessFragment fragment,
                              Class<ResultOnlyResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    /**
     * Because this override has an empty body and does not call super, it replaces
     * JsonResponseHandler's own handling of error replies.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers,
                                    String responseString, ResponseError error) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body,
                              ResultOnlyResponse response) {

    }
}
