/*
 * Handles the reply to a load reversal sent from NfcChongZhengLstActivity, keeping the progress
 * dialog up while the request runs. A successful reply hands its trnpan and pansqn to
 * activity.czSendSuccess. An error with czError1, czError2 or czError3 inside msgcde counts as
 * success too, with the card number and sequence cut from msgcde. Other handled errors toast the
 * server's rtnmsg, and a network failure toasts the network-error string.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrInfo;
import com.welmenix.bocop.container.nfc.common.ICardPara;

import org.apache.http.Header;

/**
 * 圈存冲正请求回调
 */
class ReplCorrCallback extends JsonResponseHandler<NfcReplCorrInfo> {
    /**
     * Activity whose dialog, toasts and czSendSuccess handler this callback drives.
     */
    final NfcChongZhengLstActivity activity;

    ReplCorrCallback(NfcChongZhengLstActivity activity, Class<NfcReplCorrInfo> cls) {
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
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              NfcReplCorrInfo messageResponse) {
        // 补登成功
        String trnpan = messageResponse.getTrnpan();
        // The two reply fields are forwarded in card-number, sequence order, the same order the
        // error path uses.
        String pansqn = messageResponse.getPansqn();

        activity.czSendSuccess(trnpan, pansqn);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseErrorData) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseErrorData) {
        // 返回特定错误码时按补登/补登圈存成功处理,卡号与序号取自msgcde
        if (responseErrorData.getMsgcde().contains(ICardPara.czError1)
                || responseErrorData.getMsgcde().contains(ICardPara.czError2)
                || responseErrorData.getMsgcde().contains(ICardPara.czError3)) {
            // After splitting msgcde on "_", index 2 is the card number and index 3 the sequence:
            // "e_f_card_seq" yields both, "e_f_card" yields only the card number, and two pieces
            // or fewer yield empty strings for both.
            String[] msgCDE = responseErrorData.getMsgcde()
                    .split("_");
            String trnpan = "",pansqn = "";
            if (msgCDE.length > 3) {
                trnpan = msgCDE[2];
                pansqn = msgCDE[3];
            } else if (msgCDE.length > 2) {
                trnpan = msgCDE[2];

            }
            activity.czSendSuccess(trnpan, pansqn);

        } else {
            // Codes outside the three listed only produce a toast; czSendSuccess is not called.
            activity.showShortToast(responseErrorData.getRtnmsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
