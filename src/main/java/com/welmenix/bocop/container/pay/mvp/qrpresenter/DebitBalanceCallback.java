/*
 * Handles the debit-card balance reply by storing the formatted balance on the presenter and
 * running checkBalanceSufficient. A failed query shows a toast.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import android.text.TextUtils;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.widget.AmountFormatter;

class DebitBalanceCallback extends JsonResponseCallback {
    final QrTransferPresenter presenter;

    DebitBalanceCallback(QrTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        handleBalance((DebitBalanceResponse) response);
    }

    public void handleBalance(DebitBalanceResponse data) {
        String strBalance = data.getCardServiceDTO().getBalance();
        // An empty balance string stops the flow here with no prompt, and presenter.balance keeps
        // its previous value.
        if (!TextUtils.isEmpty(strBalance)) {
            presenter.balance = AmountFormatter.formatAmount(strBalance);
            presenter.checkBalanceSufficient();
        }
    }

    @Override
    public void onFailure() {
        presenter.view.showToast3("查询余额失败");
    }
}
