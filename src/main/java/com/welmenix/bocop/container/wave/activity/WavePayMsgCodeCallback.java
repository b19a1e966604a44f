/*
 * Handles the payment request of WavePayMsgCodeActivity, and every outcome first dismisses the
 * loading dialog. On success the response is kept in payResponse, and a full-card-number query
 * follows using the receiver's real name and card number. A network failure adds a payment-failed
 * toast.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.container.wave.bean.WavePayResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class WavePayMsgCodeCallback extends JsonResponseHandler<WavePayResponse> {

    final WavePayMsgCodeActivity activity;

    WavePayMsgCodeCallback(WavePayMsgCodeActivity activity, Class<WavePayResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, WavePayResponse data) {
        activity.dismissLoadingDialog();
        // payResponse is stored before the query starts, so it is already available to the later
        // success step.
        activity.payResponse = data;
        activity.queryFullCardNo(activity.rcvRealname, activity.rcvCardnum);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // A server error answer only dismisses the dialog; nothing else runs here.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.dismissLoadingDialog();
        activity.showShortToast("支付失败，请稍后重试");
    }
}
