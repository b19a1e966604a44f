package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

/**
 * 重新初始化收款页面数据
 */
class ReceiptInitListener implements View.OnClickListener {

    final PayAaReceiptFragment fragment;

    ReceiptInitListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment fields are reset first, and then the presenter checks them and creates the collection.
        fragment.initData();
        fragment.presenter.validateAndCreate();
    }
}
