/*
 * Returns the card-binding query from TransRequests.queryIfBind: a parsed TransQueryIfBindResponse
 * goes to onSuccess, an error to onError and an exception to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindResponse;

import org.apache.http.Header;

final class QueryIfBindCallback extends JsonResponseHandler<TransQueryIfBindResponse>
{
    final JsonResponseCallback callback;

    QueryIfBindCallback(Class<TransQueryIfBindResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransQueryIfBindResponse transQueryIfBindResponse)
    {
        callback.onSuccess(transQueryIfBindResponse);
    }

    /**
     * Does nothing; errors reach the caller only through handleErrorResponse, the same split that
     * CardListCallback uses.
     */
    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
    }

    /**
     * Forwards only the ResponseError; the status code and raw response body are not passed on.
     */
    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseBody, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }
}
