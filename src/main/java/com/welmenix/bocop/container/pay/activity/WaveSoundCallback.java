/*
 * Receives the reply to the duolabao payment and, on success, opens the duolabao success page
 * directly, with no card number query in between. That page gets the whole reply together with the
 * payer's own name and card number, taken from outRealName and outCardNum.
 */
package com.welmenix.bocop.container.pay.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.activity.duolabao.PayDuoLaBaoSuccessActivity;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;

import org.apache.http.Header;

class WaveSoundCallback extends JsonResponseHandler<PayWaveSoundResponse> {
    final PayMsgCodeActivity activity;

    WaveSoundCallback(PayMsgCodeActivity activity, Class<PayWaveSoundResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              PayWaveSoundResponse response) {
        Intent data = new Intent(activity, PayDuoLaBaoSuccessActivity.class);
        data.putExtra("getrealname", activity.outRealName);
        data.putExtra("getaccno", activity.outCardNum);
        data.putExtra("payresponse", response);
        // Uses request code 1; when that page returns RESULT_OK, onActivityResult in
        // PayMsgCodeActivity closes this page as well.
        activity.startActivityForResult(data, 1);
    }

    /**
     * Failures stay on this page: an error reply shows the server's message (JsonResponseHandler)
     * and a network failure says that the pay request failed.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError e) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
