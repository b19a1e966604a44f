/*
 * Handles the contact lookup after a transfer. Every path, whether success, error or exception,
 * ends at jumpToAccountSuccess. An error whose msgcde contains 0003 first sets isContacts to
 * false.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryContactCallback extends JsonResponseHandler<QueryContactResponse>
{

    final TransMsgCodeActivity activity;

    QueryContactCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }


    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable exception) {
        activity.jumpToAccountSuccess();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers,
                              String responseText, QueryContactResponse object) {
        Logger.w("aaaqueryIfContactqueryIfContactqueryIfContact");
        activity.jumpToAccountSuccess();

    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String errorResponse, ResponseError errorBody) {
        // This is a substring match, so any code containing 0003 counts. errorBody and its msgcde
        // must be non-null, or this throws before the jump.
        if( errorBody.getMsgcde().contains("0003")){
            activity.isContacts=false;
        }
        // handleErrorResponse and onErrorResponse do the same work, so the result is the same
        // whichever hook fires.
        activity.jumpToAccountSuccess();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody) {
        if( errorBody.getMsgcde().contains("0003")){
            activity.isContacts=false;
        }
        activity.jumpToAccountSuccess();
    }

}
