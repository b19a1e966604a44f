/*
 * Receives CardListManager's answer for AaPaymentPresenter.queryCardInfo. It either stores the
 * default card on the presenter or reports a card problem to the presenter's view.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;

class CardInfoCallback implements CardListManager.CardListCallback {

    final AaPaymentPresenter presenter;
    final Context context;

    CardInfoCallback(AaPaymentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onCardStatus(int status) {
        // Status reports are dropped when the context is null. Status 0 shows the no-card error, 1
        // shows the default-not-set error, and any other value is ignored.
        if (context != null) {
            if (status == 0) {
                presenter.view.showNoCardError();
            } else if (1 == status) {
                presenter.view.showDefaultCardNotSetError();
            }
        }

    }

    @Override
    public void onDefaultCard(DefaultCardInfo defaultCardInfo) {
        // A default card without card info is not stored, leaving any earlier cardInfo in place,
        // or null, which queryBalance would then dereference.
        if (defaultCardInfo.getCardinfo() != null) {
            presenter.cardInfo = defaultCardInfo;
        }
    }

    @Override
    public void onServerError(ResponseError error) {
        presenter.view.showCardInfoError();
    }

    @Override
    public void onFailure2(String error) {
        // The error string is passed to the view unchanged.
        presenter.view.showErrorAndFinish(error);
    }
}
