/*
 * Supplies the name of each choice entry to a ListView, one text row per entry.
 */
package com.welmenix.bocop.container.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryChoosePopBean;

import java.util.List;

/**
 * 类描述：PopupWindow适配器
 * 
 */
public class CountryChoosePopAdapter extends BaseAdapter {
	private Context context;
	private List<CountryChoosePopBean> items;

	/**
	 * The list is stored as given and getCount and getView read it directly, so it must not be
	 * null.
	 */
	public CountryChoosePopAdapter(Context context, List<CountryChoosePopBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 优化
		ChoosePopViewHolder holder = null;
		// A recycled row already holds its TextView in the tag, so only new rows are inflated and
		// looked up. The name is then set on every row, whether reused or new.
		if (convertView == null) {
			holder = new ChoosePopViewHolder();
			convertView = View.inflate(context, R.layout.country_item_choose_pop, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ChoosePopViewHolder) convertView.getTag();
		}
		holder.nameText.setText(items.get(position).getName());
		return convertView;
	}

	private class ChoosePopViewHolder {
		private TextView nameText;

	}
}
