package com.welmenix.bocop.container.adpter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.R;

import java.util.List;

/**
 * 房贷逐月还款列表：第 N 期及其还款金额（已格式化）。
 */
public class PaymentListAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<String> mData;

	public PaymentListAdapter(Context context, List<String> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_houseloan_payment, parent, false);
		((TextView) view.findViewById(R.id.tv_payment_month)).setText(
				mContext.getString(R.string.houseloan_detail_month, position + 1));
		((TextView) view.findViewById(R.id.tv_payment_amount)).setText(
				mContext.getString(R.string.houseloan_result_unit, mData.get(position)));
		return view;
	}
}
