/*
 * Serves the request that TransRequests.queryOtherBankNo makes for the seller VCP number and bank
 * name of the last transfer. It logs each error and exception at debug level before passing it on.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Passes a parsed response to the caller's onSuccess, a server error to its onError and an
 * exception to its onFailure.
 */
final class OtherBankNoCallback extends JsonResponseHandler<TransOtherBankNoResponse>
{
    final JsonResponseCallback callback;

    OtherBankNoCallback(Class<TransOtherBankNoResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransOtherBankNoResponse transOtherBankNoResponse)
    {
        callback.onSuccess(transOtherBankNoResponse);
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        // Logs before forwarding, so the log entry is written even if the caller's onError throws.
        Logger.d(responseError.toString());
        callback.onError(responseError);
    }

    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        // Only the throwable's toString text reaches the log, without a stack trace, and the
        // caller still receives no throwable.
        Logger.d(throwable.toString());
        callback.onFailure();
    }
}
