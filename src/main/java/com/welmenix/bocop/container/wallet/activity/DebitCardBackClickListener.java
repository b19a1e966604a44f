/*
 * Back button of the debit-card screen. It always finishes the activity, but first sets RESULT_OK
 * only when the activity's cardChanged flag is true; otherwise the caller gets the default result.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;
import android.view.View;

/**
 * <p>
 * 借记卡界面退出按钮
 */
class DebitCardBackClickListener implements View.OnClickListener {
    final WalletDebitCardInfoActivity activity;

    DebitCardBackClickListener(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cardChanged) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
