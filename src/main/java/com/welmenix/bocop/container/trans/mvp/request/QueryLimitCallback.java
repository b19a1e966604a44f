/*
 * Handles the limit query from TransRequests.queryLimit. Only success reaches the caller: server
 * errors and exceptions are written to the debug log and no caller method is invoked, so a caller
 * waiting on onError or onFailure gets neither.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

final class QueryLimitCallback  extends JsonResponseHandler<TransQueryLimitResponse>
{
    final JsonResponseCallback callback;

    QueryLimitCallback(Class<TransQueryLimitResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransQueryLimitResponse transQueryLimitResponse)
    {
        callback.onSuccess(transQueryLimitResponse);
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        // Logs only the error's text; the caller's callback is not told.
        Logger.d(responseError.toString());
    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        Logger.d(throwable.toString());
    }
}
