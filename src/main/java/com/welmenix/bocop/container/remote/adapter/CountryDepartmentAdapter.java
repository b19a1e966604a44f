/*
 * Lists department names in a ListView and caps how many rows are shown, so more can be revealed
 * step by step.
 */
package com.welmenix.bocop.container.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentBean;

import java.util.List;

public class CountryDepartmentAdapter extends BaseAdapter {
	private Context context;
	private List<CountryDepartmentBean> departments;
	private boolean compact;
	/**
	 * Row cap, 10 by default, until setMaxCount changes it.
	 */
	private int maxCount = 10;
	public CountryDepartmentAdapter(Context context, List<CountryDepartmentBean> departments,boolean compact) {
		this.context = context;
		this.departments = departments;
		this.compact = compact;

	}

	@Override
	public int getCount() {
		// Shows the smaller of the list size and the cap: 25 departments give 10 rows with a cap
		// of 10, and 25 rows with a cap of 30.
		return (departments.size()<maxCount)?departments.size():maxCount;
	}

	@Override
	public Object getItem(int position) {
		return departments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentViewHolder holder = null;
		if (convertView == null) {
			holder = new DepartmentViewHolder();

			convertView = View.inflate(context, R.layout.country_item_popup_2, null);

			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (DepartmentViewHolder) convertView.getTag();
		}
		holder.contentText.setText(departments.get(position).getOrgName());
		return convertView;
	}

	/**
	 * Changes only the cap; the caller must notify the adapter before the list shows the new
	 * count.
	 */
	public void setMaxCount(int myMAX){
		maxCount = myMAX;
	}

	private class DepartmentViewHolder{
		private TextView contentText;

	}
}
