/*
 * Handles the reply to a replenish-add reversal sent from NfcChongZhengLstActivity, with the
 * progress dialog shown from start to finish. A success passes the returned trnpan and pansqn to
 * activity.czSendSuccess. An error whose msgcde contains czError1, czError2 or czError3 is also
 * reported through czSendSuccess, with both values parsed out of msgcde. Every other handled error
 * toasts rtnmsg, and a transport failure toasts the network-error string.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.common.ICardPara;

import org.apache.http.Header;

/**
 * 补登冲正请求回调
 */
class ReplAddCorrCallback extends JsonResponseHandler<NfcReplAddCorrInfo> {
    /**
     * Activity that supplies the dialog, the toasts and the czSendSuccess entry point used by each
     * branch.
     */
    final NfcChongZhengLstActivity activity;

    ReplAddCorrCallback(NfcChongZhengLstActivity activity, Class<NfcReplAddCorrInfo> cls) {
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
                              NfcReplAddCorrInfo messageResponse) {
        // 补登成功
        String trnpan = messageResponse.getTrnpan();
        // The reply's own trnpan and pansqn are passed straight on; this callback does not check
        // them.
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
            // Pieces are counted after splitting on "_": "x_y_card_seq" gives trnpan "card" and
            // pansqn "seq", "x_y_card" leaves pansqn empty, and "x_y" leaves both empty, though
            // czSendSuccess still runs.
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
            // Any other code only shows the server's text; no retry is made and the activity stays
            // open.
            activity.showShortToast(responseErrorData.getRtnmsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
    }
}
