/*
 * Handles the payment submitted by WaveValidateActivity. A success stores the response and then
 * calls gotoTransferSuccess. A network failure shows a payment-failed toast. A server error answer
 * triggers nothing in this class.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.container.wave.bean.WavePayResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class WaveValidateCallback extends JsonResponseHandler<WavePayResponse> {

    final WaveValidateActivity activity;

    WaveValidateCallback(WaveValidateActivity activity, Class<WavePayResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, WavePayResponse data) {
        // payResponse is assigned first, so it is already set when gotoTransferSuccess runs.
        activity.payResponse = data;
        activity.gotoTransferSuccess();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.showShortToast("支付失败，请稍后重试");
    }
}
