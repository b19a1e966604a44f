/*
 * Response handler bound to PayNfcPaySuccessActivity for requests whose reply is parsed into
 * ResultOnlyResponse. The success-data, error-response, exception-failure and handled-error
 * overrides all have empty bodies. Whatever the server returns, and however the request fails,
 * neither the activity nor its screen changes.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class PayNfcPaySuccessResultCallback extends JsonResponseHandler<ResultOnlyResponse> {
    final PayNfcPaySuccessActivity activity;

    PayNfcPaySuccessResultCallback(PayNfcPaySuccessActivity activity, Class response) {
        super(response);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
            ResultOnlyResponse response) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError response) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonResponse,
            ResponseError error) {
    }
}
