/*
 * Handles the replenish-query reply for NfcWriteSelectActivity. On success, it stores icpstraceno
 * in the NfcCmdPara singleton, sets action ONE only when ttranmaxamt is exactly "999999999999",
 * calls setAction and keeps the whole reply in activity.replQueryInfo. Handled errors show a long
 * toast chosen by the M266, M265, M806 or M811 codes, or the server's rtnmsg otherwise. Network
 * failures show a fixed long toast, and both failure paths then close the activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryInfo;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdPara;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 查询充值信息-回调
 */
class ReplQueryCallback extends JsonResponseHandler<NfcReplQueryInfo> {
    final NfcWriteSelectActivity activity;

    ReplQueryCallback(NfcWriteSelectActivity activity, Class<NfcReplQueryInfo> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog(activity);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(activity);
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              NfcReplQueryInfo data) {
        // 圈存信息查询
        Logger.e("queryICCardReplenishing success");
        // NfcCmdPara.getInstance() is shared state, so each successful query overwrites the trace
        // number stored before it.
        NfcCmdPara.getInstance().setIcpsno(data.getIcpstraceno());

        // This is an exact string match; "999999999998" or a padded value leaves action at
        // whatever was set before the query, for example THREE or TWO from the card-attribute
        // step.
        if ("999999999999".equals(data.getTtranmaxamt())) {
            activity.action = NfcWriteSelectActivity.ActionState.ONE;
        }
        activity.setAction();

        // replQueryInfo is assigned only after setAction returns, so code run inside setAction
        // still sees the earlier value of this field.
        activity.replQueryInfo = data;

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseErrorData) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseErrorData) {
        // M266 is matched in msgcde only, while M265, M806 and M811 also match in rtnmsg. The
        // first match wins, so a reply holding both M266 and M806 shows the M266 text.
        if (responseErrorData.getMsgcde().contains("M266")) {
            ToastUtil.showLongToast(activity, "\u501f\u8bb0\u5355\u8fb9\u5361\uff0c\u65e0\u6cd5\u5145\u503c");
        } else if (responseErrorData.getMsgcde().contains("M265") || responseErrorData.getRtnmsg().contains("M265")) {
            ToastUtil.showLongToast(activity, "\u8d37\u8bb0\u5355\u8fb9\u5361\uff0c\u65e0\u6cd5\u5145\u503c");
        } else if (responseErrorData.getMsgcde().contains("M806") || responseErrorData.getRtnmsg().contains("M806")) {
            ToastUtil.showLongToast(activity, "\u5361\u72b6\u6001\u5f02\u5e38\uff0c\u65e0\u6cd5\u5145\u503c");
        } else if (responseErrorData.getMsgcde().contains("M811") || responseErrorData.getRtnmsg().contains("M811")) {
            ToastUtil.showLongToast(activity, "\u5c0f\u989d\u5e10\u6237\u72b6\u6001\u5f02\u5e38\uff0c\u65e0\u6cd5\u5145\u503c");
        } else {
            ToastUtil.showLongToast(activity, responseErrorData.getRtnmsg());
        }
        // finish runs after every handled error, the fallback rtnmsg case included, so the user
        // cannot stay on this screen after a failed query.
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil.showLongToast(activity, "\u7f51\u7edc\u5f02\u5e38");
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
    }
}
