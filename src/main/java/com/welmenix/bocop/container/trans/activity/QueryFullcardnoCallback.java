/*
 * Finishes a card-number query by moving to the account success screen on success, on exception,
 * or from handleErrorResponse. Before that, an M391 code, marked as an illegal contact, sets
 * isContacts to false. onErrorResponse does nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class QueryFullcardnoCallback extends JsonResponseHandler<QueryFullcardnoResponse>
{

    final TransMsgCodeActivity activity;

    QueryFullcardnoCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }


    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, QueryFullcardnoResponse object)
    {
        activity.jumpToAccountSuccess();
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

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responses, ResponseError errorBody)
    {
        // Exact string match on the code. errorBody must not be null.
        if ("M391".equals(errorBody.getMsgcde()))   // 非合法联系人
        {
            activity.isContacts = false;
        }
        activity.jumpToAccountSuccess();

    }
}
