/*
 * Returns the SMS-sending request from TransRequests.sendSms. The parsed TransSMSResponse, whose
 * header holds the response code and message, goes to onSuccess, a server error to onError and an
 * exception to onFailure.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;

import org.apache.http.Header;

final class SmsCallback extends JsonResponseHandler<TransSMSResponse>
{
    final JsonResponseCallback callback;

    SmsCallback(Class<TransSMSResponse> clazz, JsonResponseCallback callback)
    {
        super(clazz);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(int i, Header[] headers, String s, TransSMSResponse response)
    {
        // The response's own responseCode is not checked here; the caller receives it unread.
        callback.onSuccess(response);
    }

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
