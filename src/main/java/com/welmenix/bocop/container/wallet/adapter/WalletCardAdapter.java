/*
 * Shows CardInfo cards, one row each, with a label ending in the last four digits of the card
 * number and a type string from CardUtils. Views are recycled through a holder stored in the tag,
 * and getCard gives typed access to the same item that getItem returns.
 */
package com.welmenix.bocop.container.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.util.CardUtils;

import java.util.List;

public class WalletCardAdapter extends BaseAdapter{

/**
 * Held by reference and must be non-null, since getCount calls size() on it.
 */
private List<CardInfo> cards;
    
    private LayoutInflater inflater;
    private Context context;
    
    public WalletCardAdapter(Context context, List<CardInfo> cards){
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }
    
    public CardInfo getCard(int position){
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (null == convertView) {
            holder = new CardViewHolder();
            convertView = inflater.inflate(R.layout.activity_credit_card_repay_popuw_item, null);
            holder.infoView = (TextView) convertView.findViewById(R.id.credit_repay_popu_item_info);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_card_type);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        CardInfo card = getCard(position);
        String no = card.getCardNo();
        String type = CardUtils.getCardType(context, no);
        // Requires a card number of at least four characters. For a number ending in 7890, the row
        // shows the wallet_more_end_no string followed by 7890.
        holder.infoView.setText(context.getString(R.string.wallet_more_end_no) + no.substring(no.length() - 4, no.length()));
        holder.typeView.setText("" + type);

        return convertView;
    }

    private static class CardViewHolder {
        TextView infoView;
        TextView typeView;

    }

}
