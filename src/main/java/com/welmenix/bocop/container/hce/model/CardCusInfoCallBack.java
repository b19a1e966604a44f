/*
 * Adapts the HTTP layer's JSON handler to a JsonResponseCallback: the constructor gives the
 * superclass the class to parse into, and each of the three outcomes is passed straight to the
 * wrapped callback.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class CardCusInfoCallBack extends
        JsonResponseHandler<CardCusInfoResponse> {
    final JsonResponseCallback callback;

    CardCusInfoCallBack(Class clazz, JsonResponseCallback callback) {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers,
            String rawJsonResponse, CardCusInfoResponse response) {
        this.callback.onSuccess(response);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
            ResponseError errorResponse) {
        this.callback.onError(errorResponse);

    }

    @Override
    public void onExceptionFailure(int exceptionType, Header[] headers,
            Throwable rawException) {
        // The exception type and the throwable are dropped, so the callback only learns that the
        // request failed.
        this.callback.onFailure();
    }

}
