/*
 * Handles a tap in the pay-card list. It marks the row selected, builds a result Intent from the
 * tapped card, returns it with result code 100 and finishes the picker.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.widget.CardNumberFormatter;

class SelectPayCardItemClickListener implements AdapterView.OnItemClickListener {
    private final TransSelectPayCardActivity activity;

    SelectPayCardItemClickListener(TransSelectPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.cardAdapter.setSelectedPosition(position);
        String selCard = activity.cardInfos.get(position).getCardNo();
        // The same card type name is stored under both cardType and cardMold.
        String cardType = CardNumberFormatter.cardTypeName(activity, selCard);
        Intent data = new Intent();
        data.putExtra("cardNumber", selCard);
        data.putExtra("cardType", cardType);
        data.putExtra("cardOfName", activity.cardInfos.get(position).getActName());
        data.putExtra("cardMold", cardType);
        // The card sequence goes out under lmtamt, the same value SelectPayCardHandler compares
        // with limitAmount when it preselects a card.
        data.putExtra("lmtamt", activity.cardInfos.get(position).getCardSeq());
        activity.setResult(100, data);
        activity.finish();
    }
}
