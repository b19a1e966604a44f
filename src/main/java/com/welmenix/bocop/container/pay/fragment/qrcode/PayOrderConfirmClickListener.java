/*
 * Handles a click on the order confirm button. A flag set by PayOrderCardInfoCallback makes it
 * show a tip and clear the receiver, time and amount fields. Without either flag it opens a
 * confirmation dialog that names the receiver and the amount.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.view.View;

import com.welmenix.bocop.container.pay.R;

class PayOrderConfirmClickListener implements View.OnClickListener {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderConfirmClickListener(PayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // limitExceeded is checked first, so its tip wins when both flags are set.
        if (fragment.limitExceeded) {
            fragment.showShortToast(fragment.getActivity().getString(R.string.pay_first_tip_notreg));
            fragment.receiverText.setText("");
            fragment.receiverTimeText.setText("");
            fragment.amountText.setText("");
        } else if (fragment.etokenRequired) {
            fragment.showShortToast(fragment.getActivity().getString(R.string.pay_first_tip_notsetdef));
            fragment.receiverText.setText("");
            fragment.receiverTimeText.setText("");
            fragment.amountText.setText("");
        } else if (!fragment.limitExceeded && !fragment.limitExceeded) {
            String message = "向" + fragment.receiverText.getText() + "付款" + fragment.amountText.getText();
            fragment.showConfirmDialog(fragment.getActivity(), "确定支付？", message);
        }
    }
}
