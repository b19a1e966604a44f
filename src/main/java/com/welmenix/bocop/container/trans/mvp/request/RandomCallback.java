/*
 * Returns the random-number request made by TransRequests.queryRandom: the parsed RandomResponse
 * goes to onSuccess, a server error to onError and an exception to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class RandomCallback extends JsonResponseHandler<RandomResponse>
{
    final JsonResponseCallback callback;

    RandomCallback(Class<RandomResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, RandomResponse response)
    {
        callback.onSuccess(response);

    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        // Nothing about the exception is kept or logged; the caller only learns that the request
        // failed.
        callback.onFailure();
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        callback.onError(responseError);
    }

}
