/*
 * Turns a successful payment reply into a TransferInfo, stores it on PayAuthCodeActivity,
 * serializes it to JSON and opens the transfer success screen for a result. Error responses are
 * ignored. Transport failures only log and show a toast asking the user to check the result before
 * retrying.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.http.Header;

class PayDTOCallback extends JsonResponseHandler<PayDTOResponse> {

    final PayAuthCodeActivity activity;

    PayDTOCallback(PayAuthCodeActivity activity, Class<PayDTOResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
                              PayDTOResponse result) {
        Logger.i(result.getVcpTrsSeq() + "\n" + activity.realName + "\n" + activity.merchantName
                + "\n" + activity.merchantName + "\n" + result.getTrsAmt() + "\n"
                + result.getTranDate() + "\n" + response);

        activity.transferInfo = new TransferInfo();
        // A flow id of exactly "" in the reply falls back to the one in payCriteria; any other
        // value, null included, is used as returned.
        activity.transferInfo.setFlowid("".equals(result.getFlowid()) ? activity.payCriteria
                .getFlowid() : result.getFlowid());
        activity.transferInfo.setTargetName(activity.merchantName);
        activity.transferInfo.setPayName(activity.realName);
        activity.transferInfo.setTrandate(result
                .getTranDate());
        activity.transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(result
                .getTrsAmt()));

        activity.transferInfo.setFrom("isShop");// 用于传给成功页，告知是从pay到的
        activity.transferInfo.setOutCardNum(activity.payCriteria.getCardNo());
        HashMap<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("transferinfo", gson.toJson(activity.transferInfo));
        // The result comes back to PayAuthCodeActivity.onActivityResult, which closes that screen
        // when the result code is 222.
        ProtocolRouter.navigateWithParamsForResult(activity,
                "TransferSuccessActivity", params, 222);

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // No retry is made; the user is told to confirm the transaction outcome first.
        Logger.i("pay request failure, status: " + statusCode + "\n" + throwable);
        activity.showLongToast("支付请求失败，请确认交易结果后重试");
    }
}
