package com.welmenix.bocop.container.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.ebank.BindCardInfoCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * 网银可绑定卡列表：别名、卡号，勾选要绑定的卡
 */
public class BindCardAdapter extends BaseAdapter {
	private final Context context;
	private List<BindCardInfoCriteria> cards = new ArrayList<BindCardInfoCriteria>();

	public BindCardAdapter(Context context) {
		this.context = context;
	}

	/** 列表数据（与调用方共用同一个 List，追加后 notifyDataSetChanged 即可） */
	public void setData(List<BindCardInfoCriteria> cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public BindCardInfoCriteria getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ebank_bind_card, parent, false);
		}
		final BindCardInfoCriteria card = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_card_alias)).setText(card.getCardalias());
		((TextView) convertView.findViewById(R.id.tv_card_no)).setText(CardNumberFormatter.maskCardNumber(card.getCardno()));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_card);
		check.setOnCheckedChangeListener(null);
		check.setChecked(card.isChecked());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				card.setChecked(isChecked);
			}
		});
		return convertView;
	}
}
