/*
 * Takes the customer's mobile number from the response into pendingText and sends a sound-pay code
 * to it. A blank number only logs and shows a toast.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.bean.TransQueryMobileResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class QueryMobileCallback extends JsonResponseHandler<TransQueryMobileResponse>
{

    final TransMsgCodeActivity activity;

    QueryMobileCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransQueryMobileResponse object)
    {
        // A null customerInfoDTO or mobile throws here, before the blank check runs.
        activity.pendingText = object.getCustomerInfoDTO().getMobile().toString();
        /* 如果手机号返回值为空，则提示 */
        if (TextHelper.isBlank(activity.pendingText))
        {
            Logger.w("手机号返回空");
            activity.showShortToast("手机号返回空");
            return;
        }
        else
        {
            // pendingText keeps the number, and SmsCodeCallback masks and shows it when no
            // 11-character screenMobile arrives.
            activity.sendSoundPayCode(activity.pendingText);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
    }

}
