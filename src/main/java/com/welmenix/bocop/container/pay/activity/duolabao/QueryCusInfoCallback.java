/*
 * Final step of the fallback path: takes the mobile number from the queryCusInfoToBancs reply. If
 * a number is present, it opens PayMsgCodeActivity with the same extras PayCardInfoCallback uses,
 * under request code 1. A blank number shows the no-mobile toast and closes the pay page, and an
 * error reply or a network failure also closes it.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.content.Intent;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.PayMsgCodeActivity;

import org.apache.http.Header;

class QueryCusInfoCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse> {
    final PayDuoLaBaoActivity activity;

    QueryCusInfoCallback(PayDuoLaBaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              QueryCusInfoToBancsResponse response) {
        // Overwrites the value PayCardInfoCallback stored earlier.
        activity.mobile = response.getMobleno();
        if (TextHelper.isBlank(activity.mobile)) {
            activity.showLongToast(R.string.register_error_toast_nomobile);
            activity.finish();
        } else {
            Intent dlbPayIntent = new Intent(activity, PayMsgCodeActivity.class);
            dlbPayIntent.putExtra("outLmtamt", activity.cardInfo.getCardSeq());
            dlbPayIntent.putExtra("outRealname", activity.realName);
            dlbPayIntent.putExtra("outCardnum", activity.cardInfo.getScreenCardNo());
            dlbPayIntent.putExtra("payJSON", activity.payJson);
            dlbPayIntent.putExtra("codeType",
                    "duolabao");
                    // showEtoken comes from the authType stored by handleCheckResult, so it is
                    // false only for "1".
                    dlbPayIntent.putExtra("showEtoken", !"1".equals(activity.authType));
            activity.startActivityForResult(dlbPayIntent, 1);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.finish();
    }
}
