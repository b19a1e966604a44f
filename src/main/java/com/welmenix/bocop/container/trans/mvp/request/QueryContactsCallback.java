/*
 * Returns the contacts-list query from TransRequests.queryContacts to the caller: the parsed
 * response to onSuccess, a server error to onError and an exception to onFailure. It is the only
 * handler here that also forwards onFinish, so the caller is told when the base handler signals
 * completion.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsResponse;

import org.apache.http.Header;

final class QueryContactsCallback  extends JsonResponseHandler<TransQueryContactsResponse>
{
    final JsonResponseCallback callback;

    QueryContactsCallback(Class<TransQueryContactsResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransQueryContactsResponse transQueryContactsResponse)
    {
        callback.onSuccess(transQueryContactsResponse);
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

    /**
     * Forwards completion with no data; JsonResponseHandler decides when this is called.
     */
    @Override
    public void onFinish()
    {
        callback.onFinish();
    }
}
