/*
 * Shows the steps of one route as a list, choosing the source by mode: a transit overlay, a
 * primary MKRoute or an alternate MKRoute. Each setter stores its route, switches mode and
 * refreshes, so the last setter called decides what is listed. getCount and getItem read the same
 * mode. bindView relies on the itemCount cached by getCount to hide the connecting line under the
 * last row.
 */
package com.welmenix.bocop.container.loc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.welmenix.bocop.container.loc.R;
import com.dratania.ofa.log.Logger;

/**
 * 路线详细步骤适配器
 */
public class RouteStepAdapter extends BaseAdapter {
	
	private static final String TAG = RouteStepAdapter.class.getSimpleName();

	private Context context;
	
	public RouteStepAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Cached by getCount and read by bindView; when the current mode's source is null it keeps its
	 * previous value.
	 */
	private int itemCount = 0;
    // 数据源
    private MKRoute primaryRoute;
    private MKRoute alternateRoute;
    private TransitOverlay transitOverlay;
    
	/**
     *  1 表示公交覆盖物的步骤
     *  2 表示主路线的步骤
     *  3 表示备选路线的步骤
     *  默认值为0
     */
    private int mode = 0;
    
    public void setPrimaryRoute(MKRoute primaryRoute) {
		this.primaryRoute = primaryRoute;
		mode = 2;
		notifyDataSetChanged();
	}

	public void setAlternateRoute(MKRoute alternateRoute) {
		this.alternateRoute = alternateRoute;
		mode = 3;
		notifyDataSetChanged();
	}

	@Override
    public int getCount() {
        // In mode 1 the first and last overlay items are left out, e.g. five items give three
        // rows; getItem shifts by one to match, so row 0 shows item 1.
        if (mode == 1 && transitOverlay != null)
            itemCount = transitOverlay.getAllItem().size() - 2;
        if (mode == 2 && primaryRoute != null)
            itemCount = primaryRoute.getNumSteps();
        if (mode == 3 && alternateRoute != null)
            itemCount = alternateRoute.getNumSteps();
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (mode == 1 && transitOverlay != null)
            item = transitOverlay.getItem(position + 1);
        if (mode == 2 && primaryRoute != null)
            item = primaryRoute.getStep(position);
        if (mode == 3 && alternateRoute != null)
            item = alternateRoute.getStep(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 布局view及其内部组件
		StepViewHolder holder;
		// 通过tag提高效率， 核对要使用的item
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.loc_item_route_detail, null);
			holder = new StepViewHolder();
			holder.stepText = (TextView) convertView.findViewById(R.id.loc_tv_route_detail_item);
			holder.lineView = (ImageView) convertView.findViewById(R.id.loc_iv_vertical_line);
			convertView.setTag(holder);
		} else {
			holder = (StepViewHolder) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}

	private void bindView(StepViewHolder holder, int position) {
		Logger.d(TAG, "bindData position: " + position);
		// Mode 1 rows show the overlay item title; other modes show the step content, skipped when
		// no step is found, which leaves a recycled view's previous text.
		if (mode == 1) {
			// 公交详细步骤
			OverlayItem item = (OverlayItem) getItem(position);
			holder.stepText.setText(item.getTitle());
		} else {
			MKStep item = (MKStep) getItem(position);
			if (item != null)
				holder.stepText.setText(item.getContent());
		}
		// The line is hidden only on the last row, and visibility is reset on every bind so reused
		// rows do not keep a hidden line.
		if (position == itemCount - 1)
			holder.lineView.setVisibility(View.INVISIBLE);
		else
			holder.lineView.setVisibility(View.VISIBLE);
	}

	public int getMode() {
		return mode;
	}
	
	private static class StepViewHolder {
		TextView stepText;
		ImageView lineView;
	}
}
