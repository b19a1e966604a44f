/*
 * Handles the reply to the payment-limit check that PayDuoLaBaoActivity sends once the default
 * card is known. handleCheckResult uses the three status fields to decide whether to pay at once
 * or to query card details first. A missing or whitespace-only authType stops the payment flow
 * with a toast, and no further request is made.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

/**
 * Passes the check response to handleCheckResult; an error reply shows the server's message
 * (JsonResponseHandler) and a network failure the network error toast.
 */
class NormCheckCallback extends JsonResponseHandler<NormCheckResponse> {
    final PayDuoLaBaoActivity activity;

    NormCheckCallback(PayDuoLaBaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse,
                              NormCheckResponse response) {
        String authType = response.getUsravl();
        String limitCode = response.getUsrsta();
        String etokenCode = response.getEtokensta();
        // Whitespace-only values count as empty. The trimmed value is what handleCheckResult
        // compares with "0", "1" and "2"; for example, " 1 " arrives there as "1".
        if (!TextUtils.isEmpty(authType) && !"".equals(authType.trim())) {
            activity.handleCheckResult(authType.trim(), etokenCode, limitCode);
        } else {
            // No further request follows, so the user stays on the H5 page.
            activity.showShortToast("服务端返回数据为空，请重新查询！");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
    }
}
