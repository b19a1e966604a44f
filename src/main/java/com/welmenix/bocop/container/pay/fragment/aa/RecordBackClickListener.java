/*
 * Returns to the previous screen when the back button is tapped, by popping the fragment back
 * stack of the record fragment's manager.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

/**
 * 返回按钮点击事件
 */
class RecordBackClickListener implements View.OnClickListener {

    final PayAaRecordFragment fragment;

    RecordBackClickListener(PayAaRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
