/*
 * Returns the debit-card balance query issued by TransRequests.queryDebitBalance to the caller's
 * JsonResponseCallback, with one callback per outcome. Each handler is built for a single request
 * and keeps only that caller's callback.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * The balance goes to the caller's onSuccess, server errors to onError. Exceptions go to onFailure
 * without the throwable.
 */
final class DebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse>
{
    final JsonResponseCallback callback;

    DebitBalanceCallback(Class<DebitBalanceResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, DebitBalanceResponse debitBalanceResponse)
    {
        // The status code, headers and raw body are dropped; only the parsed DebitBalanceResponse
        // is passed on.
        callback.onSuccess(debitBalanceResponse);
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
