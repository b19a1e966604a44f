package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 其他金额输入框：有金额时显示金额前的币种符号
 */
class AmountTextWatcher extends BaseTextWatcher {
    final WalletCreditCardFastRepayActivity activity;

    AmountTextWatcher(WalletCreditCardFastRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        activity.otherRepaySignText.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
