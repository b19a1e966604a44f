package com.welmenix.bocop.container.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AA列表适配器: 持有记录列表, 按行布局绑定一条记录
 */
abstract class PayAaListAdapter<T> extends BaseAdapter {

	final Context context;
	private final List<T> records = new ArrayList<T>();
	private final int itemLayout;

	PayAaListAdapter(Context context, List<T> records, int itemLayout) {
		this.context = context;
		this.itemLayout = itemLayout;
		addRecords(records);
	}

	/** 刷新: 用新的一页替换列表 */
	public void refresh(List<T> list) {
		records.clear();
		addRecords(list);
	}

	/** 加载更多: 追加一页 */
	public void addRecords(List<T> list) {
		if (list != null) {
			records.addAll(list);
		}
		notifyDataSetChanged();
	}

	public T getPayer(int position) {
		return records.get(position);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
		}
		bind(convertView, records.get(position));
		return convertView;
	}

	abstract void bind(View item, T record);
}
