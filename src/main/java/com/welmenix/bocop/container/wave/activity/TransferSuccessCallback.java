/*
 * The transfer info combines three sources: the static flowId and cardInfo of
 * WavePayInputActivity, the instance's merchantName and realName, and the response's date and
 * amount. Gson serializes it under the key "transferinfo" for the router.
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

/**
 * Turns a successful pay response into a TransferInfo and opens the transfer success screen.
 * Nothing moves on otherwise: an error answer is toasted by JsonResponseHandler and a network
 * failure tells the user that the payment failed.
 */
class TransferSuccessCallback extends JsonResponseHandler<PayDTOResponse> {

    // 内部类隐含地持有外围实例的引用，显式地传递外围实例给内部类的构造方法
    final WavePayInputActivity activity;

    TransferSuccessCallback(WavePayInputActivity activity, Class<PayDTOResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String jsonStr, PayDTOResponse data) {
        TransferInfo transferInfo = new TransferInfo();
        // flowId and cardInfo are static, so they must already be set, cardInfo by
        // CardInfoListener.onDefaultCard, before a payment answer arrives.
        transferInfo.setFlowid(WavePayInputActivity.flowId);
        transferInfo.setTargetName(activity.merchantName);
        transferInfo.setPayName(activity.realName);
        transferInfo.setTrandate(data.getTranDate());
        // The response amount goes through padToTwelveDigits before it is stored as the transfer
        // amount.
        transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(data.getTrsAmt()));
        transferInfo.setFrom("isShop");
        transferInfo.setOutCardNum(WavePayInputActivity.cardInfo.getCardNo());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("transferinfo", new Gson().toJson(transferInfo));
        // The success screen is opened for a result with request code 222.
        ProtocolRouter.navigateWithParamsForResult(activity, "TransferSuccessActivity", params, 222);
    }

    /**
     * A server error answer triggers nothing in this class.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
        activity.showShortToast("支付失败，请稍后重试");
    }
}
