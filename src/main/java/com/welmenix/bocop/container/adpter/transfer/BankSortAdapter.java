package com.welmenix.bocop.container.adpter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.view.transfer.sort.SortModel;
import com.welmenix.bocop.container.view.transfer.sticky.StickyListHeadersListView;

import java.util.List;

/**
 * 按字母分组的银行列表：每组首项显示组头（"#" 组显示为常用银行），已选中的银行打勾。
 */
public class BankSortAdapter extends BaseAdapter implements
		StickyListHeadersListView.StickyListHeadersAdapter {
	private final Context mContext;
	private List<SortModel> mList;
	private final String mSelectedBank;

	public BankSortAdapter(Context context, List<SortModel> list, String selectedBank) {
		mContext = context;
		mList = list;
		mSelectedBank = selectedBank;
	}

	/** 换成过滤后的列表并刷新 */
	public void updateList(List<SortModel> list) {
		mList = list;
		notifyDataSetChanged();
	}

	/** 分组字母首次出现的位置，没有该组时为 -1 */
	public int getPositionForSection(String letter) {
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getSortLetters().equals(letter)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_bank_sort, parent, false);
		SortModel model = mList.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.tv_catalog);
		boolean first = getPositionForSection(model.getSortLetters()) == position;
		catalog.setVisibility(first ? View.VISIBLE : View.GONE);
		catalog.setText(headerText(model));
		ImageView logo = (ImageView) view.findViewById(R.id.iv_bank_logo);
		if (model.getIconRes() != -1) {
			logo.setImageResource(model.getIconRes());
		} else {
			logo.setImageDrawable(null);
		}
		((TextView) view.findViewById(R.id.tv_bank_name)).setText(model.getName());
		view.findViewById(R.id.iv_bank_selected).setVisibility(
				model.getName().equals(mSelectedBank) ? View.VISIBLE : View.INVISIBLE);
		return view;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView header = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_bank_sort_header, parent, false));
		header.setText(headerText(mList.get(position)));
		return header;
	}

	@Override
	public long getHeaderId(int position) {
		return mList.get(position).getSortLetters().charAt(0);
	}

	private String headerText(SortModel model) {
		return "#".equals(model.getSortLetters()) ? mContext.getString(R.string.banks_common_header)
				: model.getSortLetters();
	}
}
