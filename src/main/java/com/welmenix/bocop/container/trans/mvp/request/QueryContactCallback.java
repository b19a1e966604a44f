/*
 * Handles the query from TransRequests.queryContact that checks whether a contact is registered.
 * On success it writes a fixed warning-level log line and forwards the parsed response. Errors
 * pass through the same message-code filter in both handleErrorResponse and onErrorResponse, so
 * the rule applies whichever of the two is invoked.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Reports only errors whose message code contains "0003". Since contains matches anywhere, "10003"
 * also passes. Other errors produce no call to the caller; exceptions give onFailure.
 */
final class QueryContactCallback extends JsonResponseHandler<QueryContactResponse>
{
    final JsonResponseCallback callback;

    QueryContactCallback(Class<QueryContactResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBody, QueryContactResponse response)
    {
        // Logs the same fixed text on every success and carries no data from the response.
        Logger.w("aaaqueryIfContactqueryIfContactqueryIfContact");
        callback.onSuccess(response);
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseBody, ResponseError error)
    {
        // For example, a message code "E0003" or "00031" matches and reaches onError, while "0004"
        // is dropped with no call; only the code is tested, not the message text.
        if (error.getMsgcde().contains("0003"))
        {
            callback.onError(error);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError)
    {
        if (responseError.getMsgcde().contains("0003"))
        {
            callback.onError(responseError);
        }
    }
}
