/*
 * Switches the record screen to the payment tab by calling showPayTab on the fragment it was
 * created with.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

/**
 * 付款单图标点击动作
 */
class ShowPayListClickListener implements View.OnClickListener {

    final PayAaRecordFragment fragment;

    ShowPayListClickListener(PayAaRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPayTab();
    }
}
