/*
 * Confirm action of the transfer dialog. It turns the typed amount into a padded string on the
 * activity and fills a transfer criteria object from the activity's card numbers and limits. It
 * then calls submitTransfer and dismisses the dialog.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.wallet.bean.WalletTransCardCriteria;

class TransferConfirmClickListener implements DialogInterface.OnClickListener {
    final WalletTransferActivity activity;

    TransferConfirmClickListener(WalletTransferActivity walletTransferActivity) {
        this.activity = walletTransferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // parseDouble throws NumberFormatException for text such as an empty string or a lone dot,
        // before anything is submitted.
        activity.transferAmount = AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(activity.amount)));
        WalletTransCardCriteria param = new WalletTransCardCriteria();
        param.setUserid(SessionStore.getCurrentEasyPayUserId(activity));
        param.setLmtamtout(activity.outCardLimit);
        param.setLmtamtin(activity.inCardLimit);
        param.setAmount(activity.transferAmount);
        //币种
        param.setCurrency("001");
        //失效日期
        param.setExpdate("");
        // Trade type 10 is chosen when the incoming card number is recognised as a credit card
        // number; any other number gets 6.
        if (CardNumberFormatter.isCreditCardNumber(activity.inCardNum)) {
            param.setTrantype("10");
        } else {
            param.setTrantype("6");
        }
        param.setPayaccount(activity.outCardNum);
        param.setIncomeaccount(activity.inCardNum);
        activity.submitTransfer();
        dialog.dismiss();
    }
}
