/*
 * Passes the outcome of the card-list request on to a JsonResponseCallback. Server errors go to
 * onError, thrown exceptions go to onFailure, and a parsed CardListInfoResponse goes to onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 卡列表回调
 */
final class CardListHandler extends JsonResponseHandler<CardListInfoResponse> {
    final JsonResponseCallback callback;

    CardListHandler(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    /**
     * Empty, so in this handler the callback's onError is reached only from handleErrorResponse,
     * which also receives the raw JSON text.
     */
    @Override
    public void onErrorResponse(int httpcode, Header[] headers, ResponseError error) {

    }

    @Override
    public void handleErrorResponse(int httpcode, Header[] headers, String jsonString, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int httpcode, Header[] headers, Throwable error) {
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, CardListInfoResponse response) {
        callback.onSuccess(response);
    }
}
