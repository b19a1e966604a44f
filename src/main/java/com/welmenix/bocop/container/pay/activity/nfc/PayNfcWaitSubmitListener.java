/*
 * Checks the typed amount when PayNfcWaitActivity's sure button is tapped. If the amount is a
 * nonzero number, it starts the balance query that leads to the confirm dialog. Along the way it
 * writes the amount strings onto the activity and stores the padded amount as money in the shared
 * wavepay info.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;

class PayNfcWaitSubmitListener implements View.OnClickListener {
    final PayNfcWaitActivity activity;

    PayNfcWaitSubmitListener(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 查询余额
        activity.amountText = activity.amountInput.getText().toString().trim();
        // Blank text stops here with the empty-input toast, before any field other than amountText
        // has changed.
        if (TextHelper.isBlank(activity.amountText)) {
            activity.showShortToast(R.string.pay_wavepay_input_null);
            return;
        }
        // Non-numeric text such as "." gets the error toast. formattedAmount gets the padded
        // form for the transfer; tranAmount gets the decimal form for the auth type query.
        double amount;
        try {
            amount = Double.parseDouble(activity.amountText);
        } catch (NumberFormatException e) {
            activity.showShortToast(R.string.pay_wavepay_input_error);
            return;
        }
        activity.formattedAmount = AmountFormatter.toPaddedAmount(amount);
        activity.tranAmount = AmountFormatter.formatDecimal(amount);
        WavepayUserCardInfo wavepayUserCardInfo =PayApplication.getInstance().getWavepayInfo();
        wavepayUserCardInfo.setMoney(activity.formattedAmount);
        PayApplication.getInstance().setWavepayInfo(wavepayUserCardInfo);
        // Zero is rejected only after the amounts and the wavepay money have been stored. For
        // example, "0.00" overwrites them and then shows the error toast.
        if (Double.parseDouble(activity.amountText) != 0) {
            activity.queryBalance();
        }
        else {
            activity.showShortToast(R.string.pay_wavepay_input_error);
        }

    }
}
