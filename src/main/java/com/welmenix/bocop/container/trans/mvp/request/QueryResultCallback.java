/*
 * Returns the cross-bank transfer acceptance query made by TransRequests.queryResult: the parsed
 * TransQueryResultResponse goes to onSuccess, a server error to onError and an exception to
 * onFailure, with no throwable.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryResultResponse;

import org.apache.http.Header;

final class QueryResultCallback extends JsonResponseHandler<TransQueryResultResponse>
{
    /**
     * Stored as a raw type, so the response object is passed on without a compile-time check
     * against the caller's type parameter.
     */
    final JsonResponseCallback callback;

    QueryResultCallback(Class<TransQueryResultResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransQueryResultResponse response)
    {
        callback.onSuccess(response);
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }
}
