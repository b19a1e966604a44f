/*
 * Handles the credit-card balance reply: the available limit is formatted into the presenter's
 * balance, and checkBalanceSufficient decides whether to ask for an auth code. A failed query only
 * shows a toast and goes no further.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.widget.AmountFormatter;

class CreditBalanceCallback extends JsonResponseCallback {
    final QrTransferPresenter presenter;

    CreditBalanceCallback(QrTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        handleBalance((CreditBalanceResponse) response);
    }

    public void handleBalance(CreditBalanceResponse data) {
        String strBalance = data.getQxAvailLimit();
        presenter.balance = AmountFormatter.formatAmount(strBalance);
        presenter.checkBalanceSufficient();
    }

    @Override
    public void onFailure() {
        presenter.view.showToast3("查询余额失败");
    }
}
