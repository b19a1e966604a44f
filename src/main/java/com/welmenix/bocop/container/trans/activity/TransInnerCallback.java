/*
 * Completes an inner transfer. On success it stores the transfer time and fee on the activity and
 * opens the inner success screen. An exception leads to the account success screen instead, and a
 * service error does nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;

import org.apache.http.Header;

class TransInnerCallback extends JsonResponseHandler<TransInnerResponse>
{

    final TransMsgCodeActivity activity;

    TransInnerCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransInnerResponse object)
    {
        // getTrsTime must be non-null. Both values are stored before jumpToInnerSuccess is called.
        activity.receiveTime = object.getTrsTime().toString();
        activity.tracFee = object.getTracfee();
        activity.jumpToInnerSuccess();

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
        activity.jumpToAccountSuccess();
    }

}
