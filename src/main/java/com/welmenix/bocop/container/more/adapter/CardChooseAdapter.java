/*
 * Backs a card-picker list. Each row shows the card's bind-type name, if it has one, before the
 * card number masked to its last four digits. A check mark appears on the row whose cardSeq equals
 * the selected card's. setSelectedCard redraws the list; setCards swaps the data without
 * notifying.
 */
package com.welmenix.bocop.container.more.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.R;

import java.util.List;

public class CardChooseAdapter extends BaseAdapter {

	private Context context;
	private List<CardInfo> cards;
	private CardInfo selectedCard;

	public CardChooseAdapter(Context context, List<CardInfo> cards) {
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		// The card list must be non-null, because its size is read directly.
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCardAt(position);
	}

	public CardInfo getCardAt(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated only when no recycled view is given; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.more_item_choose_pop, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A blank bind type shows only the masked number. Otherwise getBindTypeName's label is
		// prepended with two spaces.
		if (TextHelper.isBlank(cards.get(position).getBindType())) {
			holder.typeText.setText(CardNumberFormatter.maskCardLast4(cards.get(position).getCardNo()));
		} else {
			String bindTypeName = getBindTypeName(context, cards.get(position).getBindType());
			holder.typeText.setText(bindTypeName + "  " + CardNumberFormatter.maskCardLast4(cards.get(position).getCardNo()));
		}
		// Cards are matched by cardSeq rather than by object identity, so a selected card from
		// another list instance still gets the check mark.
		if (selectedCard != null && selectedCard.getCardSeq().equals(getCardAt(position).getCardSeq())) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.typeText.setSelected(true);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
			holder.typeText.setSelected(false);
		}

		return convertView;
	}

	/**
	 * "01" maps to the debit label, and both "02" and "03" map to the credit label. Any other code
	 * yields an empty string, so the row starts with the two spaces.
	 */
	private String getBindTypeName(Context context, String bindType) {
		String bindTypeName = "";
		if (bindType.equals("01")) {
			bindTypeName = context.getString(R.string.card_debit);
		} else if (bindType.equals("02")) {
			bindTypeName = context.getString(R.string.card_credit);
		} else if (bindType.equals("03")) {
			bindTypeName = context.getString(R.string.card_credit);
		}
		return bindTypeName;
	}

	public void setSelectedCard(CardInfo selected) {
		this.selectedCard = selected;
		notifyDataSetChanged();
	}

	/**
	 * The list is not redrawn until notifyDataSetChanged is called.
	 */
	public void setCards(List<CardInfo> cards) {
		this.cards = cards;
	}

	private class ViewHolder {
		private TextView typeText;
		private ImageView checkedIcon;
	}
}
