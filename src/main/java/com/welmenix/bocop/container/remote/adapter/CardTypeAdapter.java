/*
 * Supplies a list of card choices to a ListView, one text row per card, using a view holder kept
 * in each row's tag.
 */
package com.welmenix.bocop.container.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryCardChooseBean;

import java.util.List;

public class CardTypeAdapter extends BaseAdapter {
	private Context context;
	private List<CountryCardChooseBean> cards;
	public CardTypeAdapter(Context context, List<CountryCardChooseBean> cards) {
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardTypeViewHolder holder=null;
		// A row is inflated only when no recycled view is offered; a recycled row carries its
		// holder in its tag.
		if (convertView == null) {
			holder =  new CardTypeViewHolder();
			convertView = View.inflate(context, R.layout.country_item_choose_pop, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (CardTypeViewHolder) convertView.getTag();
		}
		// With a blank card type, the row shows only the card number masked by
		// CardNumberFormatter.maskCardLast4. Otherwise the type is placed directly in front of it
		// with no separator.
		if(TextHelper.isBlank(cards.get(position).getCardType())){
			holder.typeText.setText(CardNumberFormatter.maskCardLast4(cards.get(position).getName()));
		}else{
			holder.typeText.setText(cards.get(position).getCardType()+CardNumberFormatter.maskCardLast4(cards.get(position).getName()));
		}

		return convertView;
	}

	private class CardTypeViewHolder{
		private TextView typeText;

	}
}
