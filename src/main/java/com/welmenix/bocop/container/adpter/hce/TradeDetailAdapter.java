package com.welmenix.bocop.container.adpter.hce;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.hce.R;

/**
 * e闪付卡交易明细列表，一行一笔交易
 */
public class TradeDetailAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> trades = new ArrayList<String>();

	public TradeDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return trades.size();
	}

	@Override
	public Object getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hce_item_hce_trade_detail, parent, false);
		}
		((TextView) convertView).setText(trades.get(position));
		return convertView;
	}
}
