/*
 * Switches the record screen to the collection tab by calling showCollectTab on the fragment it
 * was created with.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

/**
 * 收款单图标点击动作
 */
class ShowCollectListClickListener implements View.OnClickListener {

    final PayAaRecordFragment fragment;

    ShowCollectListClickListener(PayAaRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCollectTab();
    }
}
