/*
 * Binds a list of HCE card items to rows, each showing a masked card number, the
 * single-transaction limit, the last four digits of the main card, a state label and a brand logo.
 * The default brand comes from HceUtils when the adapter is built and can be replaced with
 * setCardBrand. Rows whose org code matches it show the default marker.
 */
package com.welmenix.bocop.container.hce.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;
import com.welmenix.bocop.container.hce.utils.HceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.util.List;

/**
 * @Title: HceCardListAdapter.java
 * @Package com.welmenix.bocop.container.hce.adapter
 */
public class HceCardListAdapter extends BaseAdapter {

	private Context mContext;
	private List<HceCardListItemResponse> list;
	/**
	 * Org code of the default pay card brand, compared against each row's afficardOrg.
	 */
	private String cardBrand = "";
	/**
	 * Holds the number of the row most recently bound; it is used only inside getView.
	 */
	private String hceCardNo = "";

	public HceCardListAdapter(Context mContext, List<HceCardListItemResponse> list) {
		this.mContext = mContext;
		this.list = list;
		cardBrand = HceUtils.getDefaultPayCardBrand(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardListViewHolder holder;
		if (convertView == null) {
			holder = new CardListViewHolder();
			convertView = View.inflate(mContext, R.layout.hce_item_my_hcecard, null);
			holder.defaultCardText = (TextView) convertView.findViewById(R.id.tv_defaultcard);
			holder.hceCardNoText = (TextView) convertView.findViewById(R.id.tv_hcecardno);
			holder.singleLimitText = (TextView) convertView.findViewById(R.id.tv_single_limit);
			holder.mainCardNoText = (TextView) convertView.findViewById(R.id.tv_maincardno);
			holder.cardStateText = (TextView) convertView.findViewById(R.id.tv_card_state);
			holder.brandLogoText = (TextView) convertView.findViewById(R.id.tv_cardbrand_logo);
			holder.limitHintText = (TextView) convertView.findViewById(R.id.tv_limit_hint);
			holder.splitLineView = convertView.findViewById(R.id.v_splitline);
			convertView.setTag(holder);
		} else {
			holder = (CardListViewHolder) convertView.getTag();
		}
		hceCardNo = list.get(position).getAfficardNo();
		String tempNo = hceCardNo;
		// Numbers longer than four characters keep their first and last four, e.g. a 12-character
		// number starting 1234 and ending 5678 gives 1234  ****  ****  5678; shorter numbers are
		// shown whole.
		if (hceCardNo.length() > 4) {
			tempNo = hceCardNo.substring(0, 4) + "  ****  ****  "
					+ hceCardNo.substring(hceCardNo.length() - 4, hceCardNo.length());
		}
		holder.hceCardNoText.setText(tempNo);
		String singleLimit = list.get(position).getSingleTransactionAmountLimit();
		// Drops the last two characters of the limit string, e.g. "50000" shows as ￥500; strings
		// of two characters or fewer leave the field blank.
		if (singleLimit.length() > 2) {
			holder.singleLimitText.setText("￥" + singleLimit.substring(0, singleLimit.length() - 2));
		} else {
			holder.singleLimitText.setText("");
		}
		String mainCardNo = list.get(position).getFpan();
		// Shown as the last-digits label plus the final four characters, and only when the main
		// card number has at least four.
		if (!StringUtils.isEmpty(mainCardNo) && mainCardNo.length() >= 4) {
			holder.mainCardNoText.setText("尾号" + mainCardNo.substring(mainCardNo.length() - 4));
		}
		// States "3" and "5" both show the pending-activation label and "6" shows the
		// reported-lost label; any other state hides the label.
		if ("3".equals(list.get(position).getAffiCardStat())) {
			holder.cardStateText.setText("待激活");
			holder.cardStateText.setVisibility(View.VISIBLE);
		} else if ("5".equals(list.get(position).getAffiCardStat())) {
			holder.cardStateText.setText("待激活");
			holder.cardStateText.setVisibility(View.VISIBLE);
		} else if ("6".equals(list.get(position).getAffiCardStat())) {
			holder.cardStateText.setText("已挂失");
			holder.cardStateText.setVisibility(View.VISIBLE);
		} else {
			holder.cardStateText.setVisibility(View.GONE);
		}
		// Org code "01" picks the Master logo, "03" the Visa logo, and every other code, "12"
		// included, the CUP logo.
		if ("01".equals(list.get(position).getAfficardOrg())) {
			holder.brandLogoText.setBackgroundResource(R.drawable.hce_master_logo);
		} else if ("03".equals(list.get(position).getAfficardOrg())) {
			holder.brandLogoText.setBackgroundResource(R.drawable.hce_visa_logo);
		} else {
			holder.brandLogoText.setBackgroundResource(R.drawable.hce_cup_logo);
		}
		// Code "12" hides the limit hint and the split line but keeps their space, since INVISIBLE
		// is used rather than GONE.
		if ("12".equals(list.get(position).getAfficardOrg())) {
			holder.limitHintText.setVisibility(View.INVISIBLE);
			holder.splitLineView.setVisibility(View.INVISIBLE);
		} else {
			holder.limitHintText.setText(R.string.hce_credit_single_limit);
		}
		
		if (list.get(position).getAfficardOrg().equals(cardBrand)){
			holder.defaultCardText.setVisibility(View.VISIBLE);
		} else {
			holder.defaultCardText.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Only replaces the brand used for comparison; rows redraw with the new default marker after
	 * the list is refreshed.
	 */
	public void setCardBrand(String cardBrand){
		this.cardBrand = cardBrand;
	}

	private class CardListViewHolder {
		private TextView defaultCardText;
		private TextView hceCardNoText;
		private TextView singleLimitText;
		private TextView mainCardNoText;
		private TextView cardStateText;
		private TextView brandLogoText;
		private TextView limitHintText;
		private View splitLineView;
	}
}
