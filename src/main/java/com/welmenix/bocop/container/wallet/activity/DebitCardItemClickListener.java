/*
 * Toggles the detail row of the tapped entry in the debit-card trade list.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * 借记卡交易列表中，条目点击事件
 */
class DebitCardItemClickListener implements AdapterView.OnItemClickListener {
    final WalletDebitCardInfoActivity activity;

    DebitCardItemClickListener(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With two header views, ListView position 2 maps to adapter index 0, and a tap on a
        // header passes -2 or -1.
        activity.tradeAdapter.toggleDetail(position - 2); // 需要处理ListView的Header
    }
}
