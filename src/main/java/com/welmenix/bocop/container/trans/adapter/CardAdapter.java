/*
 * Lists the user's cards as rows and marks one chosen row. getView reuses row views through a
 * ViewHolder stored in the view tag, writes the masked number, name and card type, and for each
 * debit card starts a balance request whose reply a BalanceCallback writes into that row's balance
 * text. The balance text is tagged with the card's sequence number, so a reply that arrives after
 * the row has been reused for another card is dropped. setSelectedPosition stores the chosen index
 * and redraws the list, dimming that row and showing its check icon.
 */
package com.welmenix.bocop.container.trans.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.trans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片选择列表适配器
 */
public class CardAdapter extends BaseAdapter {

    private Context context;

    private List<CardInfo> cards;

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedPosition = -1;

    public CardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<CardInfo>();
    }

    public void setCards(List<CardInfo> cards) {
        // The list is kept by reference and no redraw is triggered here.
        this.cards = cards;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled; its holder is kept in the view tag
        // for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.trans_carditem_payer, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_card_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_card_number);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_card_type);
            holder.moneyText = (TextView) convertView.findViewById(R.id.iv_money);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_pay);
            holder.signIcon = (ImageView) convertView.findViewById(R.id.electron_sign_view);
            holder.clickIcon = (ImageView) convertView.findViewById(R.id.tv_card_click);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardInfo card = (CardInfo) getItem(position);

        String cardnum = card.getCardNo();
        String bindType = card.getBindType();
        String eleCardType = card.getElecCardType();
        // Only the last four characters are shown, e.g. ...5678 becomes **** **** **** 5678; the
        // number must have at least four characters.
        holder.numberText.setText("**** **** **** " + cardnum.substring(cardnum.length() - 4, cardnum.length()));
        // The row view may be recycled from another card, so the balance text is reset and tagged
        // with this card before its data is bound; a late balance of another card is then dropped.
        holder.moneyText.setText("");
        holder.moneyText.setTag(card.getCardSeq());
        // A name longer than five characters shows nothing; a short one such as AB shows as AB | .
        holder.nameText.setText(card.getActName() != null && card.getActName().length() > 5 ? "" : card.getActName() + " | ");

        // Card type is decided by substring: a bind type without 01 is treated as a credit card,
        // its balance text stays empty and no balance is requested.
        if (!bindType.contains("01")) {
            holder.contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_flat_bg_credit_red));
            holder.typeText.setText("信用卡");
            holder.moneyText.setText("");
        } else {
            // Debit cards whose electronic type contains 02 or 03 get different sign icons; every
            // debit branch requests its balance.
            if (eleCardType.contains("02")) {
                holder.contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_flat_bg_debit_blue));
                holder.typeText.setText("借记卡");
                holder.signIcon.setVisibility(View.VISIBLE);
                holder.signIcon.setBackgroundResource(R.drawable.wealth_electron_logo);
                loadBalance(holder.moneyText, card.getCardSeq());
            } else if (eleCardType.contains("03")) {
                // 快捷卡
                holder.contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_flat_bg_debit_blue));
                holder.typeText.setText("借记卡");
                holder.signIcon.setVisibility(View.VISIBLE);
                holder.signIcon.setBackgroundResource(R.drawable.shortcut_electron_logo);
                loadBalance(holder.moneyText, card.getCardSeq());
            } else {
                // 普通借记卡
                holder.contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_flat_bg_debit_blue));
                holder.typeText.setText("借记卡");
                loadBalance(holder.moneyText, card.getCardSeq());
            }
        }
        // The selected row's background is drawn at alpha 127, about half opacity, and every other
        // row at full 255.
        if (selectedPosition == position) {
            holder.contentLayout.getBackground().setAlpha(127);
            holder.clickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.contentLayout.getBackground().setAlpha(255);
            holder.clickIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView typeText;
        TextView moneyText;
        LinearLayout contentLayout;
        ImageView signIcon;
        ImageView clickIcon;
    }

    /**
     * 请求卡余额
     */
    public void loadBalance(final TextView tv, String cardSeq) {
        DebitBalanceCriteria criteria = new DebitBalanceCriteria();
        criteria.setCardSeq(cardSeq);
        criteria.setCurrency("");
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
        criteria.setForCurrTran("");
        BocApiRequests.getPayDebitBalance(context, criteria, new BalanceCallback(this, tv, cardSeq, DebitBalanceResponse.class));
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redrawing runs getView again for visible rows, so each visible debit row requests its
        // balance again.
        CardAdapter.this.notifyDataSetChanged();
    }
}
