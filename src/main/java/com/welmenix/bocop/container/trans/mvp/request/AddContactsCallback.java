/*
 * Response handler for the add-contacts request made by TransRequests.addContacts. Every override
 * has an empty body, so success, server errors and exceptions are all dropped and the caller
 * learns nothing of the outcome.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

final class AddContactsCallback  extends JsonResponseHandler<ResultOnlyResponse>
{
    /**
     * Takes no caller callback, unlike the other handlers in this package.
     */
    AddContactsCallback(Class<ResultOnlyResponse> clazz)
    {
        super(clazz);
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBody, ResultOnlyResponse response)
    {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError)
    {

    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseBody, ResponseError error)
    {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable)
    {

    }
}
