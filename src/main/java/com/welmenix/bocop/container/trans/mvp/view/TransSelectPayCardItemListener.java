/*
 * Row click handler for the pay card list. It marks the row selected and reads the card number,
 * card type name, holder name, electronic-card type and card sequence from the presenter's list.
 * It returns these as result extras with result code 100, then closes the screen.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.widget.CardNumberFormatter;

class TransSelectPayCardItemListener implements AdapterView.OnItemClickListener {
    final TransSelectPayCardActivity activity;

    TransSelectPayCardItemListener(TransSelectPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.cardAdapter.setSelectedPosition(position);
        String cardNo = activity.cardPresenter.getCardList().get(position).getCardNo();
        String cardMold = CardNumberFormatter.cardTypeName(activity, cardNo);
        String cardOfName = activity.cardPresenter.getCardList().get(position).getActName();
        String isEle = activity.cardPresenter.getCardList().get(position).getElecCardType();
        Intent intent = new Intent();
        intent.putExtra("cardNumber", cardNo);
        intent.putExtra("cardType", cardMold);
        intent.putExtra("cardOfName", cardOfName);
        // cardType and cardMold both carry the same card type name.
        intent.putExtra("cardMold", cardMold);
        // The card sequence goes out under "lmtamt", the key this screen reads its own input from.
        intent.putExtra("lmtamt", activity.cardPresenter.getCardList().get(position).getCardSeq());
        intent.putExtra("isEle", isEle);
        activity.setResult(100, intent);
        activity.finish();
    }
}
