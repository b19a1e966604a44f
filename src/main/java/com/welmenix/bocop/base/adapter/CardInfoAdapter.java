package com.welmenix.bocop.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;

import java.util.List;

/**
 * 选卡弹窗的卡列表：每行显示屏蔽后的卡号。
 */
public class CardInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardInfo> cards;

    public CardInfoAdapter(Context context, List<CardInfo> cards) {
        this.context = context;
        this.cards = cards;
    }

    public CardInfo getCardInfo(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_credit_card_repay_popuw_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.credit_repay_popu_item_info)).setText(cards.get(position).getScreenCardNo());
        return convertView;
    }
}
