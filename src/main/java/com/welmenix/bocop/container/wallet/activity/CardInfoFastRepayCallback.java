/*
 * Receives card-list results for the credit card info screen. Once a default card that has card
 * info arrives, it opens the fast repayment screen with the bill figures the activity already
 * holds. Card status goes to the activity to show a tip, server errors become a long toast, and
 * onFailure2 does nothing.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.wallet.R;

class CardInfoFastRepayCallback implements CardListManager.CardListCallback {
    private final WalletCreditCardInfoActivityFlat activity;

    CardInfoFastRepayCallback(WalletCreditCardInfoActivityFlat activity) {
        this.activity = activity;
    }

    @Override
    public void onCardStatus(int status) {

        activity.showCardStatusTip(status);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo defaultCard) {
        // Nothing happens when the default card has no card info.
        if (defaultCard.getCardinfo() != null) {
            Intent intent = new Intent(activity, WalletCreditCardFastRepayActivity.class);
            // 上期账单金额
            intent.putExtra("lastAccount", activity.debtAmount);
            // 到期还款金额
            intent.putExtra("repayAllMoney", activity.toPayAmount);
            // Every extra is read straight from activity fields that the fast-pay and issued-bill
            // handlers fill, so the values come from whichever of those responses ran last.
            intent.putExtra("repayBlowMoney", activity.repaymentDate);
            // 最晚还款日期
            intent.putExtra("repayDate", activity.repaymentAmount);
            intent.putExtra("transferInLmtamt", activity.cardSeq);
            intent.putExtra("transferInCardNo", activity.screenCardNo);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure2(String target) {
    }

    @Override
    public void onServerError(ResponseError error) {
        String desp = activity.getString(R.string.first_tip_cardinfoerr);
        activity.showLongToast(desp);
    }

}
