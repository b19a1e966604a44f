/*
 * Handles the order payment reply for PayOrderFragment. On success it builds a TransferInfo from
 * the reply and from merchantName and payerRealName, stores it on the fragment, and opens
 * TransferSuccessActivity with it as JSON. A network failure shows a long toast asking the user to
 * check the payment result, and an error reply does nothing here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.google.gson.Gson;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

import org.apache.http.Header;

class PayOrderPayResponseHandler extends JsonResponseHandler<PayDTOResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderPayResponseHandler(PayOrderFragment fragment, Class<PayDTOResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        showPayFailure();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    /**
     * Builds the toast directly on the fragment's activity and skips it when the fragment is
     * detached.
     */
    private void showPayFailure() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, "支付失败，请查询支付结果", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PayDTOResponse response) {
        fragment.transferInfo = new TransferInfo();
        fragment.transferInfo.setFlowid(response.getVcpTrsSeq());
        fragment.transferInfo.setTargetName(fragment.merchantName);
        // The payer name comes from payerRealName, which PayOrderCardInfoCallback filled from the
        // default card reply.
        fragment.transferInfo.setPayName(fragment.payerRealName);
        fragment.transferInfo.setTrandate(response.getTranDate());
        // The amount is stored after padToTwelveDigits.
        fragment.transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(response.getTrsAmt()));
        fragment.transferInfo.setFrom("isShop");
        // The single "transferinfo" entry carries the Gson JSON of the TransferInfo.
        HashMap hashMap = new HashMap();
        String strjson = new Gson().toJson(fragment.transferInfo);
        hashMap.put("transferinfo", strjson);
        // Request code 222 matches the one PayMerchantPayResponseHandler uses for the same target.
        ProtocolRouter
                .navigateWithParamsForResult(fragment.getActivity(),
                        "TransferSuccessActivity",
                        hashMap,
                        222);
    }
}
