/*
 * Handles the contract-check reply for NfcWriteSelectActivity. When result is "0", it opens the
 * write flow through transWriteActivity, passing 4 when isCbudeng is set and 7 otherwise. Any
 * other result shows a fixed long toast and stays on the screen. Handled error replies show the
 * server's rtnmsg, and network failures show a network-error message, both as long toasts without
 * closing the activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcICContractResponse;

import org.apache.http.Header;

class ICContractCallback extends JsonResponseHandler<NfcICContractResponse> {
    final NfcWriteSelectActivity activity;

    ICContractCallback(NfcWriteSelectActivity activity, Class<NfcICContractResponse> cls) {
        super(cls);
        this.activity = activity;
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
    public void onSuccessData(int statusCode, Header[] headers, String responseString, NfcICContractResponse messageResponse) {
        // Only the exact string "0" counts as a match; null, "" and "00" all reach the toast
        // branch.
        String result = messageResponse.getResult();
        // 只能对本人中行IC卡进行充值、补登操作
        if ("0".equals(result)) {
            // isCbudeng is read when the reply arrives, not when the request was sent, so the flag
            // must still hold the user's choice at that point.
            if (activity.isCbudeng) {
                activity.transWriteActivity(4);
            } else {
                activity.transWriteActivity(7);
            }
        } else {
            activity.showLongToast("\u53ea\u80fd\u5bf9\u672c\u4eba\u4e2d\u884cIC\u5361\u8fdb\u884c\u5145\u503c\u3001\u8865\u767b\u64cd\u4f5c");

        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseErrorData) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseErrorData) {
        activity.showLongToast(responseErrorData.getRtnmsg());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showLongToast(R.string.network_error);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
