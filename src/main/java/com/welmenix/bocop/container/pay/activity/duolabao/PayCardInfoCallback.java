/*
 * Handles the card customer-info reply requested by queryCusCardInfo and stores the returned
 * mobile number on PayDuoLaBaoActivity. If a number is present, it opens PayMsgCodeActivity with
 * the card, the real name and the raw H5 pay JSON, and PayDuoLaBaoActivity.onActivityResult
 * receives the outcome. If the number is blank, it falls back to queryCardNo to continue the
 * lookup. An error reply, a network failure or a cancel closes the pay page.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.PayMsgCodeActivity;
import com.welmenix.bocop.container.pay.bean.PayCardCusInfo;

import org.apache.http.Header;

class PayCardInfoCallback extends JsonResponseHandler<PayCardCusInfo> {
    final PayDuoLaBaoActivity activity;

    PayCardInfoCallback(PayDuoLaBaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              PayCardCusInfo response) {
        // Null becomes an empty string, so activity.mobile is never null after this line.
        activity.mobile = response.getMobleno() == null ? "" : response.getMobleno().toString();
        if (TextHelper.isBlank(activity.mobile)) {
            if ("addcard".equals("duolabao")) {
                String content = activity.getResources().getString(R.string.pay_wavepay_chitnull2);
                activity.showShortToast(content);
                activity.finish();
            } else {
            activity.queryCardNo();
            }
        } else {
            Intent dlbPayIntent = new Intent(activity, PayMsgCodeActivity.class);
            dlbPayIntent.putExtra("outLmtamt", activity.cardInfo.getCardSeq());
            dlbPayIntent.putExtra("outRealname", activity.realName);
            dlbPayIntent.putExtra("outCardnum", activity.cardInfo.getScreenCardNo());
            dlbPayIntent.putExtra("payJSON", activity.payJson);
            dlbPayIntent.putExtra("codeType",
                    "duolabao");
            // showEtoken is false only when handleCheckResult stored authType "1"; for "2" it is
            // true.
            dlbPayIntent.putExtra("showEtoken", !"1".equals(activity.authType));
            // Request code 1; onActivityResult does not check the code and closes the pay page on
            // any RESULT_OK.
            activity.startActivityForResult(dlbPayIntent, 1);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
