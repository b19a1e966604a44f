/*
 * Opens the AA collection record list by replacing the content container with a
 * PayAaRecordFragment and adding the change to the back stack, so Back returns to the receipt
 * screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

import com.welmenix.bocop.container.pay.R;

/**
 * 我的AA收款记录按钮监听
 */
class ReceiptRecordListener implements View.OnClickListener {

    final PayAaReceiptFragment fragment;

    ReceiptRecordListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PayAaRecordFragment fg = PayAaRecordFragment.getInstance();
        fragment.getFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, fg)
                .addToBackStack(null).commit();
    }
}
