/*
 * Receives the wave-pay order reply for PayOrderFragment. It closes the loading dialog in all
 * three callbacks. On success it copies the order id, limit, account, amount, merchant name and
 * merchant number onto the fragment and shows the amount and receiver.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.qr.PayWavResponse;
import com.welmenix.bocop.container.pay.util.AmountUtil;

import org.apache.http.Header;

class PayOrderWaveResponseHandler extends JsonResponseHandler<PayWavResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderWaveResponseHandler(PayOrderFragment fragment,
                                Class<PayWavResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError error) {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body,
                              PayWavResponse response) {

        // The dialog is dismissed before the null check, so a null reply still closes it.
        fragment.dismissLoadingDialog();
        if (response != null) {
            // flowId stored here is the value PayOrderSuccessHandler later puts into its Bundle.
            fragment.flowId = response.getId();
            fragment.inputLimitAmount = response.getLmtamt();
            fragment.transferAccount = response.getAccount();
            // inputAmount is the raw money string that the balance handlers later divide by 100.
            fragment.inputAmount = response.getMoney();
            fragment.merchantName  = response.getRealName();
            fragment.statusText = response.getMchno();
            // The amount is shown formatted with the "元" suffix, while inputAmount keeps the raw
            // value.
            fragment.amountText.setText(AmountUtil.formatMoney(fragment.inputAmount) + "元");
            fragment.receiverText.setText(fragment.merchantName);
        }
    }

}
