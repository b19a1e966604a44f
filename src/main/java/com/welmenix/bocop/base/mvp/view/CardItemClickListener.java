/*
 * Handles a tap on a row of the fragment's card list. It looks up the card at the tapped position
 * in the fragment's cardAdapter and stores its card sequence and screen card number on the
 * fragment's presenter. It then shows that number as a message and closes the popup window if
 * there is one.
 */
package com.welmenix.bocop.base.mvp.view;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final PayWidgetLoginFragment fragment;

    CardItemClickListener(PayWidgetLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardInfo info = fragment.cardAdapter.getCard(position);

        String cardSeq = info.getCardSeq();
        String screenCardNo = info.getScreenCardNo();

        fragment.presenter.setCardSeq(cardSeq);
        fragment.presenter.setScreenCardNo(screenCardNo);

        fragment.showMessage(screenCardNo);

        // The null check lets a selection go through even when the fragment has no popupWindow.
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
