/*
 * Handles a tap on a row of the card list. The tapped card becomes the fragment's selected card,
 * and its sequence number is copied into outLimitAmount. The card label is rewritten as a prefix
 * string, the last four characters of the masked number and a debit or credit word. The popup is
 * then closed, and the trimmed number is kept in cardNumber.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.R;

/**
 * 卡列表项目点击事件
 */
class CardItemClickListener implements AdapterView.OnItemClickListener{
    final PayWidgetLoginFragment loginFragment;

    CardItemClickListener(PayWidgetLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position , long l) {
        loginFragment.selectedCard = loginFragment.cardAdapter.getCardInfo(position);
        //更新卡序号和卡号显示
        loginFragment.outLimitAmount = loginFragment.selectedCard.getCardSeq();
        String temp = loginFragment.selectedCard.getScreenCardNo();

        String type = "";
        // The debit or credit word rests only on length: a masked number of 19 characters after
        // trimming is labelled debit, and any other length, such as 16, is labelled credit.
        if (temp.trim().length() == 19) {
            type = loginFragment.getActivity().getString(R.string.card_debit);
        } else {
            type = loginFragment.getActivity().getString(R.string.card_credit);
        }
        loginFragment.cardNumView.setText(loginFragment.getActivity().getString(R.string.more_end_no) +
                temp.substring(temp.length() - 4, temp.length()) + "  " + type);
        if (loginFragment.cardPopup != null) {
            loginFragment.cardPopup.dismiss();
        }
        // The trimmed text is stored here, while the label above was built from the raw text.
        loginFragment.cardNumber = temp.trim();
    }
}
