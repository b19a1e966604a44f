/*
 * Receives card list results for the fast repay screen from CardListManager. A reported card
 * status is passed unchanged to the activity, which decides how to open the card selection page. A
 * server error shows a long toast with the card-info error text and does not touch the activity's
 * card state.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.wallet.R;

class FastRepayCardCallback implements CardListManager.CardListCallback {
    FastRepayCardCallback(WalletCreditCardFastRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardStatus(int cardStatus) {
        activity.openCardSelectPage(cardStatus);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardInfo) {
        if (cardInfo.getCardinfo() != null) {
        }
    }

    @Override
    public void onServerError(ResponseError errorInfo) {
        String title = activity.getString(R.string.first_tip_cardinfoerr);
        ToastUtil.showLongToast(activity, title);
    }

    @Override
    public void onFailure2(String error) {
    }

    final WalletCreditCardFastRepayActivity activity;
}
