/*
 * Lists the transit plans of one Baidu MKTransitRouteResult, one row per plan, showing a 1-based
 * index, joined route titles, distance and duration. setRouteResult swaps the result and refreshes
 * the list. With no result the count is zero, so getRoutePlan, which dereferences routeResult
 * directly, is not reached by the list.
 */
package com.welmenix.bocop.container.loc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.util.DateFormatter;

/**
 * 路线规划结果的适配器
 */
public class RouteResultAdapter extends BaseAdapter {

	private Context context;

	public RouteResultAdapter(Context context) {
		this.context = context;
	}
	
	private MKTransitRouteResult routeResult;
	
	public void setRouteResult(MKTransitRouteResult routeResult) {
		this.routeResult = routeResult;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return routeResult == null ? 0 : routeResult.getNumPlan();
	}
	
	public MKTransitRoutePlan getRoutePlan(int position) {
		return routeResult.getPlan(position);
	}

	@Override
	public Object getItem(int position) {
		return getRoutePlan(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 布局view及其内部组件
		RouteViewHolder holder;
		// 通过tag提高效率， 核对要使用的item
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(context, R.layout.loc_item_route, null);
			holder = new RouteViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.loc_tv_position);
			holder.simpleRouteText = (TextView) convertView.findViewById(R.id.loc_tv_simple_route);
			holder.distanceText = (TextView) convertView.findViewById(R.id.loc_tv_date_distance);
			holder.timeText = (TextView) convertView.findViewById(R.id.loc_tv_date_time);
			convertView.setTag(holder);
		} else {
			holder = (RouteViewHolder) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}

	private void bindView(RouteViewHolder holder, int position) {
		String pos = null;
		// Both branches produce the same 1-based text, e.g. position 0 shows "1" and position 10
		// shows "11".
		if (position < 10) {
			pos = "" + (position + 1);
		} else {
			pos = "" + (position + 1);
		}
		holder.indexText.setText(pos);
		MKTransitRoutePlan bean = getRoutePlan(position);
		holder.distanceText.setText(DateFormatter.formatDistance(bean.getDistance()));
		holder.simpleRouteText.setText(BaiduMapManager.joinRouteTitles(bean));
		holder.timeText.setText(formatDuration(bean.getTime()));
	}
	
	/**
	 * Takes a duration in seconds. Below 3600 only whole minutes are shown, e.g. 1500 gives
	 * "25分钟", and values under 60 give "0分钟". Otherwise hours and the leftover minutes are shown,
	 * e.g. 3725 gives "1小时2分".
	 */
	public static String formatDuration(int time) {
		String hour = "";
		String minutes = "";
		if (time < 3600) {
			minutes = time / 60 + "分钟";
		} else {
			hour = time / 3600 + "";
			minutes = time % 3600 / 60 + "分";
			hour = hour + "小时";
		}
		return hour + minutes;
	}

	private static class RouteViewHolder {
		TextView indexText;
		TextView simpleRouteText;
		TextView timeText;
		TextView distanceText;
	}
}
