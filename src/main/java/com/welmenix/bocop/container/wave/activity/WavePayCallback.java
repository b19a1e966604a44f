package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.bean.WavePayResponse;

import org.apache.http.Header;

/**
 * Stores the pay response on WavePayInputActivity and moves to success. An error answer is toasted
 * by JsonResponseHandler; a network failure tells the user that the payment failed.
 */
class WavePayCallback extends JsonResponseHandler<WavePayResponse> {

    final WavePayInputActivity activity;

    WavePayCallback(WavePayInputActivity activity, Class<WavePayResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, WavePayResponse data) {
        // Must be assigned before gotoSuccess runs so the response is in place.
        activity.payResponse = data;
        activity.gotoSuccess();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {}

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.showShortToast("支付失败，请稍后重试");
    }
}
