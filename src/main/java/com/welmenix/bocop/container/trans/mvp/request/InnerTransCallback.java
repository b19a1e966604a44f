/*
 * Returns the in-bank transfer result requested by TransRequests.innerTrans: the parsed
 * TransInnerResponse goes to onSuccess, a server error to onError and an exception to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;

import org.apache.http.Header;

final class InnerTransCallback extends JsonResponseHandler<TransInnerResponse>
{
    final JsonResponseCallback callback;

    InnerTransCallback(Class<TransInnerResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransInnerResponse response)
    {
        callback.onSuccess(response);
    }

    /**
     * Gives the caller no throwable; unlike OtherBankNoCallback and VcpSafeCallback, it logs
     * nothing here either.
     */
    @Override
    public void onExceptionFailure(int i, Header[] headers, Throwable throwable)
    {
        callback.onFailure();
    }

    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError responseError)
    {
        callback.onError(responseError);
    }

}
