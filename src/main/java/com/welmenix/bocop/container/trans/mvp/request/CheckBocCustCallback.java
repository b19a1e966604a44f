/*
 * Forwards the outcomes of the customer-validity check to the caller's callback: the parsed
 * response to onSuccess, a server error to onError and an exception to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustResponse;

import org.apache.http.Header;

final class CheckBocCustCallback extends JsonResponseHandler<TransCheckBOCCustResponse>
{
    /**
     * Stored as a raw JsonResponseCallback, so the response is passed on with no compile-time
     * check against the caller's declared type; TransRequests.checkBocCust supplies one typed for
     * TransCheckBOCCustResponse.
     */
    final JsonResponseCallback callback;

    CheckBocCustCallback(Class<TransCheckBOCCustResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransCheckBOCCustResponse transCheckBOCCustResponse)
    {
        callback.onSuccess(transCheckBOCCustResponse);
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
