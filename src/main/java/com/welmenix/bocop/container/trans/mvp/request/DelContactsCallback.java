/*
 * Returns the outcome of a contact deletion, requested by TransRequests.deleteContacts, to the
 * caller: the parsed ServiceResponseVCP to onSuccess, a server error to onError and an exception
 * to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class DelContactsCallback extends JsonResponseHandler<ServiceResponseVCP>
{
    final JsonResponseCallback callback;

    DelContactsCallback(Class<ServiceResponseVCP> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, ServiceResponseVCP serviceResponseVCP)
    {
        callback.onSuccess(serviceResponseVCP);
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        callback.onError(responseError);
    }

    /**
     * The throwable is neither passed on nor logged, so the caller cannot tell which exception
     * occurred.
     */
    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }
}
