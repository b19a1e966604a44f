package com.welmenix.bocop.container.pay.activity.duolabao;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;

import org.apache.http.Header;

/**
 * On success, opens the success page and closes the pay page. On errors and exceptions the pay
 * page stays open: an error reply shows the server's message (JsonResponseHandler) and a network
 * failure says that the pay request failed.
 */
class PayWaveSoundCallback extends JsonResponseHandler<PayWaveSoundResponse> {
    final PayDuoLaBaoActivity activity;

    PayWaveSoundCallback(PayDuoLaBaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              PayWaveSoundResponse response) {
        Intent intent = new Intent(activity, PayDuoLaBaoSuccessActivity.class);
        intent.putExtra("getrealname", activity.realName);
        // realName and cardInfo must be set by now; a null cardInfo throws here.
        intent.putExtra("getaccno", activity.cardInfo.getScreenCardNo());
        // The success page reads this back as Serializable.
        intent.putExtra("payresponse", response);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
