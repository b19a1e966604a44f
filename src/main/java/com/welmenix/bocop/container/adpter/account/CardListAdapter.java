package com.welmenix.bocop.container.adpter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约卡列表适配器：卡别名和卡号
 */
public class CardListAdapter extends BaseAdapter {
    private final Context context;
    private List<UnsignedCardInfo> cards = new ArrayList<UnsignedCardInfo>();

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UnsignedCardInfo> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public UnsignedCardInfo getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contract_card_list, parent, false);
        }
        UnsignedCardInfo card = cards.get(position);
        ((TextView) convertView.findViewById(R.id.tv_contract_card_alias)).setText(card.getCardalias());
        ((TextView) convertView.findViewById(R.id.tv_contract_card_no)).setText(card.getCardno());
        return convertView;
    }
}
