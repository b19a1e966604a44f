/*
 * Records a completed merchant payment and opens the transfer success screen with its details. The
 * TransferInfo is built on the activity from three sources: the request criteria, the activity's
 * names and the reply. It is sent as JSON. An error answer does nothing here.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.http.Header;

class TransferSuccessCallback2 extends JsonResponseHandler<PayDTOResponse> {
    final WaveAuthCodeActivity activity;

    TransferSuccessCallback2(WaveAuthCodeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    /**
     * Assumes data is non-null. An error answer is toasted by JsonResponseHandler; a network
     * failure tells the user that the payment failed.
     */
    public void onSuccessData(int statusCode, Header[] headers, String resp, PayDTOResponse data) {
        // The new TransferInfo is kept on the activity and replaces any earlier one.
        this.activity.transferInfo = new TransferInfo();
        // Flow id and card number come from the request criteria, the names from the activity, and
        // the date and amount from the reply.
        this.activity.transferInfo.setFlowid(this.activity.payCriteria.getFlowid());
        this.activity.transferInfo.setTargetName(this.activity.merchantName);
        this.activity.transferInfo.setPayName(this.activity.realName);
        this.activity.transferInfo.setTrandate(data.getTranDate());
        this.activity.transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(data.getTrsAmt()));
        this.activity.transferInfo.setFrom("isShop");
        this.activity.transferInfo.setOutCardNum(this.activity.payCriteria.getCardNo());
        HashMap<String, String> param = new HashMap<>();
        param.put("transferinfo", new Gson().toJson(this.activity.transferInfo));
        // The result comes back to the activity with request code 222.
        ProtocolRouter.navigateWithParamsForResult(this.activity, "TransferSuccessActivity", param, 222);
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        this.activity.showShortToast("支付失败，请稍后重试");
    }
}
