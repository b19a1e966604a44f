package com.welmenix.bocop.container.activity.account;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;

import java.util.List;

/**
 * 已签约卡：点击修改别名
 */
class CardItemClickListener2 implements AdapterView.OnItemClickListener {
    final ContractCardListActivity activity;

    CardItemClickListener2(ContractCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The signed list is built from the card cache in the same order.
        List<CardInfo> cards = CardListCache.getCards();
        activity.cardListUpdate = cards;
        activity.mPosition = position;
        activity.cardInfo = cards.get(position);
        activity.showChangeAliasDialog(cards, position, activity.cardInfo);
    }
}
