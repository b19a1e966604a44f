/*
 * Completes an outer transfer by opening TransStatusActivity with the amount, user, card and bank
 * details held by the activity, plus the reference number, date and fee from the response. Both
 * failure hooks do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;

import org.apache.http.Header;

class TransOutterCallback extends JsonResponseHandler<TransOutterResponse>
{

    final TransMsgCodeActivity activity;

    TransOutterCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransOutterResponse object)
    {
        // The response's refNum, eryDate and tracfee go out as the "refNum", "dealTime" and "fee"
        // extras.
        String refNum = object.getRefNum();
        String time = object.getEryDate();

        // 跳到转账结果页面
        Intent intent = new Intent(activity.getApplicationContext(), TransStatusActivity.class);
        // The extra keys are the only link between these values and TransStatusActivity, so
        // renaming a key here must be matched where it is read.
        intent.putExtra("money", activity.money);
        intent.putExtra("userId", activity.userId);
        intent.putExtra("dealTime", time);
        intent.putExtra("refNum", refNum);
        // fee goes in with whatever type getTracfee returns, and the receiver must read it with
        // the matching getter.
        intent.putExtra("fee", object.getTracfee());
        intent.putExtra("outCardNumber", activity.outCardNum);
        intent.putExtra("outCardLmtamt", activity.outLimitAmount);
        intent.putExtra("outRealName", activity.outRealName);
        intent.putExtra("rcvBankId", activity.rcvBankId);
        intent.putExtra("rcvBankName", activity.rcvBankName);
        intent.putExtra("rcvCardNumber", activity.rcvCardNum);
        intent.putExtra("rcvRealName", activity.rcvRealName);
        // This activity is not finished here, so it stays under the status screen.
        activity.startActivity(intent);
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
