/*
 * Lists the cards held by the HceCardListManager singleton so the user can pick a main card. The
 * singleton is read on every count and every row bind, so changes show only after the list is
 * refreshed. Each row shows a masked number and a debit or credit label, and the row at the
 * checked position gets a visible tick and a highlighted background.
 */
package com.welmenix.bocop.container.hce.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.manager.HceCardListManager;

/**
 * @Title: HceBindCardAdapter.java
 * @Package com.welmenix.bocop.container.hce.adapter
 */
public class HceBindCardAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Index of the checked row; it starts at 0, so the first row shows as checked until
	 * setCheckPostion is called.
	 */
	private int mPosition;

	public HceBindCardAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return HceCardListManager.getInstance().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a card object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BindCardViewHolder holder;
		if (convertView == null) {
			holder = new BindCardViewHolder();
			convertView = View.inflate(mContext, R.layout.hce_item_acc_hcecard, null);
			holder.cardNoText = (TextView) convertView.findViewById(R.id.tv_maincard_no);
			holder.cardTypeText = (TextView) convertView.findViewById(R.id.tv_maincard_type);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_maincard_right);
			holder.cardLayout = (LinearLayout) convertView.findViewById(R.id.llt_maincard);
			convertView.setTag(holder);
		} else {
			holder = (BindCardViewHolder) convertView.getTag();
		}
		String cardNo = HceCardListManager.getInstance().get(position).getCardNo();
		// Card type is judged only by length: a 19-character number after trimming gets the debit
		// label, and any other length gets the credit label.
		if (cardNo.trim().length() == 19){
			holder.cardTypeText.setText("借记卡");
		} else {
			holder.cardTypeText.setText("信用卡");
		}
		// Keeps only the last four characters, e.g. a number ending 4567 shows as **** **** ****
		// 4567.
		holder.cardNoText.setText("**** **** **** " + cardNo.substring(cardNo.length()-4, cardNo.length()));
		
		if (position == mPosition){
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.cardLayout.setBackgroundColor(mContext.getResources().getColor(R.color.flat_forget_pwd_bottom_bg));
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.cardLayout.setBackgroundColor(mContext.getResources().getColor(R.color.hce_text_color_white));
		}
		
		return convertView;
	}
	
	/**
	 * Only stores the index; rows redraw with the new tick after the list is refreshed, e.g. by
	 * notifyDataSetChanged.
	 */
	public void setCheckPostion(int position){
		this.mPosition = position;
	}

	private class BindCardViewHolder {
		private TextView cardNoText;
		private TextView cardTypeText;
		private ImageView checkIcon;
		private LinearLayout cardLayout;

	}
}
