/*
 * Feeds a list widget with nearby-branch rows from a private list of BranchInfo. setBranches
 * replaces that list's contents, and getView reuses tagged row views through a holder. bindView
 * fills in the icon, name, distance, address and remote picture for the branch at that position.
 * The branch type picks both the local icon and the picture URL.
 */
package com.welmenix.bocop.container.loc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.loc.LocUrls;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.util.DateFormatter;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.BocopImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近网点列表的适配器类
 */
public class BranchAdapter extends BaseAdapter {

	private Context context;

	public BranchAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Created here and never reassigned; setBranches copies into it, so later changes to the
	 * caller's list do not show up.
	 */
	private List<BranchInfo> branches = new ArrayList<BranchInfo>();

	@Override
	public int getCount() {
		return branches != null ? branches.size() : 0;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so callers must do so after replacing the data; a null
	 * argument throws from addAll.
	 */
	public void setBranches(List<BranchInfo> branches) {
		this.branches.clear();
		this.branches.addAll(branches);
	}

	public BranchInfo getBranch(int position) {
		return branches != null ? branches.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getBranch(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 布局view及其内部组件
		BranchViewHolder holder;
		// 通过tag提高效率， 核对要使用的item
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(context, R.layout.loc_item_branch, null);
			holder = new BranchViewHolder();
			holder.bocIcon = (BocopImageView) convertView.findViewById(R.id.loc_biv_icon);
			holder.iconView = (ImageView) convertView.findViewById(R.id.loc_iv_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.loc_tv_branchname);
			holder.addressText = (TextView) convertView.findViewById(R.id.loc_tv_addr);
			holder.distanceText = (TextView) convertView.findViewById(R.id.loc_tv_distance);
			convertView.setTag(holder);
		} else {
			holder = (BranchViewHolder) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}

	private void bindView(BranchViewHolder holder, int position) {
		BranchInfo bean = getBranch(position);
		holder.iconView.setImageResource(getIconResource(bean.getType()));
		holder.nameText.setText(bean.getBrchname());
		holder.distanceText.setText(DateFormatter.formatDistance(bean.getDistance()));
		
		// 网点图
		String imgUrl = null;
		// Types 1 and 2 take a small picture from the APS server's bank_map endpoint keyed by
		// branch number, and type 3 a JPEG named after the branch number under bcspBaseUrl; any
		// other type leaves the URL null.
		switch(bean.getType()) {
			case 1:
			case 2:
				imgUrl = ServerConfig.httpApsUrl + "/bank_map.php?act=getpic&bankid="
						+ bean.getBrchno() + "&type=sm";
				break;
			case 3:
				imgUrl = LocUrls.bcspBaseUrl + bean.getBrchno() + ".jpg";
				Logger.d("img", imgUrl);
				break;
		}
		Logger.i("BranchAdapter", "imgUrl = " + imgUrl);
		holder.bocIcon.setImageUrl(imgUrl);

		holder.addressText.setText(bean.getAddr());
	}
	
	/**
	 * Type 1 maps to the ATM icon, 2 to the bank icon and every other value, 3 included, to the
	 * shop icon.
	 */
	private int getIconResource(int type) {
		return type == 1 ? R.drawable.loc_ic_atm : type == 2 ? R.drawable.loc_ic_bank
				: R.drawable.loc_ic_shop;
	}
	
	private static class BranchViewHolder {
		ImageView iconView;
		BocopImageView bocIcon;
		TextView nameText;
		TextView addressText;
		TextView distanceText;
	}
}
