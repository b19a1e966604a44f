/*
 * Passes the card-list request's outcomes to a caller's JsonResponseCallback: a parsed
 * CardListInfoResponse goes to onSuccess, an error to onError and an exception to onFailure,
 * without the throwable.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class CardListCallback extends JsonResponseHandler<CardListInfoResponse>
{
    final JsonResponseCallback callback;

    CardListCallback(Class<CardListInfoResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, CardListInfoResponse cardListInfoResponse)
    {
        callback.onSuccess(cardListInfoResponse);
    }

    /**
     * Left empty; errors reach the caller through handleErrorResponse instead.
     */
    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {

    }

    /**
     * Passes only the error object to onError; the status code and raw body are not forwarded.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseBody, ResponseError error)
    {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }
}
