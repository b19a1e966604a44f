/*
 * Shows the dist name of each city or district entry in a ListView, with a choice of two row
 * layouts.
 */
package com.welmenix.bocop.container.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryGetCityBean;

import java.util.List;

public class CountryCityAdapter extends BaseAdapter {
	private Context context;
	private List<CountryGetCityBean> cities;
	/**
	 * Picks the row layout: false uses country_item_popup_1 and true uses country_item_popup_2.
	 * The activity passes false for both the city and district lists.
	 */
	private boolean useSecondLayout;

	public CountryCityAdapter(Context context, List<CountryGetCityBean> cities,boolean useSecondLayout) {
		this.context = context;
		this.cities = cities;
		this.useSecondLayout = useSecondLayout;
	}
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 优化
		CityViewHolder holder = null;
		// The layout choice applies only when a row is inflated. Recycled rows are reused as they
		// are, and their text is reset below.
		if (convertView == null) {
			holder = new CityViewHolder();
			if(!useSecondLayout){
				convertView = View.inflate(context, R.layout.country_item_popup_1, null);
			}else{
				convertView = View.inflate(context, R.layout.country_item_popup_2, null);
			}

			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.contentText.setText(cities.get(position).getDistName());
		return convertView;
	}

	private class CityViewHolder {
		private TextView contentText;

	}
}
