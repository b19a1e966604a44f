/*
 * Handles the wave-sound order payment reply for PayOrderFragment. On success it fills a Bundle
 * from the fragment's flowId, name, card number, merchant and amount, and from the reply's date.
 * It then replaces the pay content container with a PayQrSucessFragment carrying that Bundle. A
 * network failure shows a short failure toast when an activity is attached, and an error reply
 * does nothing here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.os.Bundle;
import android.widget.Toast;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayOrderSuccessHandler extends JsonResponseHandler<PayWaveSoundResponse> {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderSuccessHandler(PayOrderFragment fragment, Class<PayWaveSoundResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        Logger.d("Logger", "订单支付失败");
        showPayFailure();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    private void showPayFailure() {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "订单支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PayWaveSoundResponse response) {
        Logger.d("Logger", "订单支付成功");// flowid\/realname\/getname\/money\/trandate
        PayQrSucessFragment paySucess = PayQrSucessFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("flowid", fragment.flowId);
        // The name is masked and followed by the last four characters of cardNumber. For example,
        // "6217****1234" gives "1234". A cardNumber shorter than four characters makes substring
        // throw.
        bundle.putString("realname", TextHelper.maskName(fragment.getActivity(), fragment.payerRealName) + "  尾号"
                + fragment.cardNumber.substring(fragment.cardNumber.length() - 4, fragment.cardNumber.length()));
        bundle.putString("getname", fragment.merchantName);
        // inputAmount is formatted by AmountUtil.formatMoney and then given the "元" suffix.
        bundle.putString("money", AmountUtil.formatMoney(fragment.inputAmount) + "元");
        bundle.putString("trandate", response.getTrandate());
        // from is set to "directorderwav" for the success screen to read.
        bundle.putString("from", "directorderwav");
        paySucess.setArguments(bundle);
        // Replacing pay_flt_content swaps the order view for the success screen inside the same
        // activity.
        fragment.getFragmentManager().beginTransaction().
                replace(R.id.pay_flt_content, paySucess)
                .setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }
}
