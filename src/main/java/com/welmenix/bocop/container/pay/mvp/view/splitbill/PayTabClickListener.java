/*
 * On click, switches the record screen to the pay tab by delegating to the fragment's showPayTab.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

class PayTabClickListener implements View.OnClickListener {
    final PayAaRecordFragment fragment;

    PayTabClickListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPayTab();
    }
}
