/*
 * Handles the reply of the replenishment-record query on the write screen. onStart shows a
 * progress dialog and onFinish dismisses it. On success the icpstraceno value is stored in the
 * NfcCmdPara singleton and the whole response is kept in activity.replQueryInfo. Error replies are
 * turned into a toast by message code and then close the activity, as do network failures; the
 * onErrorResponse and onExceptionFailure overrides are empty.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryInfo;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdPara;

import org.apache.http.Header;

/*查询补登记录 */
class NfcWriteReplQueryCallback extends JsonResponseHandler<NfcReplQueryInfo> {

    NfcWriteReplQueryCallback(NfcWriteActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }
    final NfcWriteActivity activity;


    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              NfcReplQueryInfo response) {
        NfcCmdPara.getInstance().setIcpsno(response.getIcpstraceno());
        activity.replQueryInfo = response;
    }

    @Override
    public void handleErrorResponse(int statusCode,
                                       Header[] headers, String responseString, ResponseError response) {

        String msgcode = response.getMsgcde();
        String rtncode = response.getRtnmsg();

        // Checks run in order and the first match wins. M266 is matched only in the message code,
        // while the others also match in the return message held in rtncode. For example, msgcde
        // "X" with rtnmsg containing "M806" gives the card-status toast. Both strings must be
        // non-null.
        if (msgcode.contains("M266")) {
            ToastUtil.showLongToast(activity, "借记单边卡，无法充值");
        } else if (msgcode.contains("M265") || rtncode.contains("M265")) {
            ToastUtil.showLongToast(activity, "贷记单边卡，无法充值");
        } else if (msgcode.contains("M806") || rtncode.contains("M806")) {
            ToastUtil.showLongToast(activity, "卡状态异常，无法充值");
        } else if (msgcode.contains("M811") || rtncode.contains("M811")) {
            ToastUtil.showLongToast(activity, "小额帐户状态异常，无法充值");
        } else {
            ToastUtil.showLongToast(activity, response.getRtnmsg());
        }

        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable error) {
        ToastUtil.showLongToast(activity,"网络异常");
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog(activity);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable error) {
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(activity);
    }

}
