/*
 * Handles the user-card check reply for NfcWriteSelectActivity. When result is "0", it opens the
 * write flow with the transType fixed when the callback was built. Other results show a fixed long
 * toast. Error replies show the server's rtnmsg as a short toast, and network failures and
 * exceptions show one fixed long toast. No branch closes the activity, so the user stays on the
 * same screen.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.bean.NfcUserCardResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class UserCardCallback extends JsonResponseHandler<NfcUserCardResponse> {
    final NfcWriteSelectActivity activity;
    /**
     * Passed unchanged to transWriteActivity, so each instance serves one transaction type; a
     * request for another type needs a new callback.
     */
    final int transType;

    UserCardCallback(NfcWriteSelectActivity activity, Class<NfcUserCardResponse> cls, int transType) {
        super(cls);
        this.activity = activity;
        this.transType = transType;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(activity);
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog(activity);
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, NfcUserCardResponse messageResponse) {
        String result = messageResponse.getResult();
        Logger.e("reuslt : " + result);
        // Only the exact string "0" opens the write flow; null, "" or "00" all reach the toast.
        if ("0".equals(result)) {
            activity.transWriteActivity(transType);
        } else {
            activity.showLongToast("\u53ea\u80fd\u5bf9\u672c\u4eba\u4e2d\u884cIC\u5361\u8fdb\u884c\u5145\u503c\u3001\u8865\u767b\u64cd\u4f5c");

        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseErrorData) {
        activity.showShortToast(responseErrorData.getRtnmsg());
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseErrorData) {
        String msg = responseErrorData.getRtnmsg();
        activity.showShortToast(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showLongToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u4fdd\u6301\u7f51\u7edc\u7545\u901a\uff0c\u5e76\u91cd\u8bd5\uff01");
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
        // The exception path shows the same text as onFailure, so the user cannot tell the two
        // cases apart.
        activity.showLongToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u4fdd\u6301\u7f51\u7edc\u7545\u901a\uff0c\u5e76\u91cd\u8bd5\uff01");
    }
}
