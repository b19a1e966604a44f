/*
 * Returns from the AA collection detail screen by popping the fragment back stack when its back
 * button is clicked.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * AA收款详情返回按钮事件监听类
 */
class CollectDetailBackListener implements View.OnClickListener{

    final PayAaCollectDetailFragment fragment;
    CollectDetailBackListener(PayAaCollectDetailFragment fg) {
        fragment = fg;
    }
    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
