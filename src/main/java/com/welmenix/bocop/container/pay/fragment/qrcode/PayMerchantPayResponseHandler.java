/*
 * Turns a successful merchant payment reply into a TransferInfo and stores it on
 * PayMerchantFragment. The TransferInfo is built from the reply's sequence, date and amount, plus
 * the fragment's merchantName and realName. The handler then opens TransferSuccessActivity through
 * ProtocolRouter, passing that info as JSON.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * Handles the merchant payment response for PayMerchantFragment. Only the success path does real
 * work; the two failure callbacks print a line, and a network failure also tells the user (an
 * error response is already shown by JsonResponseHandler).
 */
class PayMerchantPayResponseHandler extends JsonResponseHandler<PayDTOResponse> {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;

    PayMerchantPayResponseHandler(PayMerchantFragment fragment, Class<PayDTOResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        System.out.println("-------------PayMerchantFragment------------------onFailure");
        // The network-error toast is shown only while the fragment has an activity.
        if (fragment.getActivity() != null) {
            fragment.showShortToast(R.string.network_error);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        System.out.println("-------------PayMerchantFragment------------------onError");
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PayDTOResponse response) {
        System.out.println("-------------PayMerchantFragment------------------onSuccess");

        Logger.i(response.getVcpTrsSeq() + "\n" +
                fragment.realName + "\n" +
                fragment.merchantName + "\n" +
                fragment.merchantName + "\n" +
                response.getTrsAmt() + "\n" +
                response.getTranDate() + "\n" +
                body);
        // Each successful reply replaces any earlier transferInfo on the fragment.
        fragment.transferInfo = new TransferInfo();
        fragment.transferInfo.setFlowid(response.getVcpTrsSeq());
        fragment.transferInfo.setTargetName(fragment.merchantName);
        fragment.transferInfo.setPayName(fragment.realName);
        fragment.transferInfo.setTrandate(response.getTranDate());
        // The reply's amount is stored after padToTwelveDigits, not in the form the server sent.
        fragment.transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(response.getTrsAmt()));
        // from is set to "isShop", the same value PayOrderPayResponseHandler uses.
        fragment.transferInfo.setFrom("isShop");
        // The map holds a single entry, "transferinfo", which carries the Gson JSON of the
        // TransferInfo as the only parameter for the target activity.
        HashMap hashMap = new HashMap();
        String strjson = new Gson().toJson(fragment.transferInfo);
        hashMap.put("transferinfo", strjson);
        // Request code 222 marks this launch, so the same code identifies it when the result comes
        // back to the activity.
        ProtocolRouter
                .navigateWithParamsForResult(fragment.getActivity(),
                        "TransferSuccessActivity",
                        hashMap,
                        222);
    }
}
