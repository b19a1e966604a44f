/*
 * Handles the result of the other-bank transfer submission. On success it opens
 * TransStatusActivity and passes the reference number and the erydat value from the response. It
 * also passes the amount, the user, the outgoing card and the receiving bank and card, all held on
 * the message-code activity. An error response goes to jumpToOtherFalse with "B". Exceptions are
 * ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankResponse;

import org.apache.http.Header;

class TransOtherBankHandler extends JsonResponseHandler<TransOtherBankResponse> {
    private final TransMsgCodeActivity activity;

    TransOtherBankHandler(TransMsgCodeActivity activity, Class<TransOtherBankResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, TransOtherBankResponse obj) {
        String refNumber = obj.getRefnum();

        String dealTime = obj.getErydat();

        // The Intent takes the application context for its target component, while startActivity
        // is called on the activity itself.
        Intent intent = new Intent(
                activity.getApplicationContext(),
                TransStatusActivity.class);
        // These extra keys must match the names TransStatusActivity reads, because a renamed key
        // arrives as a missing extra.
        intent.putExtra("money", activity.money);
        intent.putExtra("userId", activity.userId);
        intent.putExtra("dealTime", dealTime);

        intent.putExtra("refNum", refNumber);
        //出账卡信息
        intent.putExtra("outCardNumber", activity.outCardNum);
        intent.putExtra("outCardLmtamt", activity.outLimitAmount);
        intent.putExtra("outRealName", activity.outRealName);
        //收款卡信息
        intent.putExtra("rcvBankId", activity.rcvBankId);
        intent.putExtra("rcvBankName", activity.rcvBankName);
        intent.putExtra("rcvCardNumber", activity.rcvCardNum);
        intent.putExtra("rcvRealName", activity.rcvRealName);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.jumpToOtherFalse("B");
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

}
