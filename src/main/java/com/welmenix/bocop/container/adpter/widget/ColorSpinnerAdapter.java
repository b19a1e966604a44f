package com.welmenix.bocop.container.adpter.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * 下拉框适配器：选中项以给定颜色显示，下拉框不可用时显示为灰色。
 */
public class ColorSpinnerAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final Spinner mSpinner;
	private final int mColor;
	private final int mLayout;
	private String[] mItems = new String[0];

	public ColorSpinnerAdapter(Context context, Spinner spinner, int color) {
		this(context, spinner, color, -1);
	}

	/** layout 为 -1 时用系统的下拉条目布局；否则布局中的文字控件 id 为 android.R.id.text1 */
	public ColorSpinnerAdapter(Context context, Spinner spinner, int color, int layout) {
		mInflater = LayoutInflater.from(context);
		mSpinner = spinner;
		mColor = color;
		mLayout = layout == -1 ? android.R.layout.simple_spinner_item : layout;
	}

	public void setItems(String[] items) {
		mItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : mInflater.inflate(mLayout, parent, false);
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(mItems[position]);
		text.setTextColor(mSpinner.isEnabled() ? mColor : Color.GRAY);
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(mItems[position]);
		return view;
	}
}
