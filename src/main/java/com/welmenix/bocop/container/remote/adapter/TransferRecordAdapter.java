/*
 * Renders transfer records as list rows. Each row shows a negative amount, the last four
 * characters of the receiving card, the transaction time and a status text, and uses a view holder
 * kept in the row's tag.
 */
package com.welmenix.bocop.container.remote.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryTransferInfo;

import java.util.ArrayList;
import java.util.List;

public class TransferRecordAdapter extends BaseAdapter {
	private List<CountryTransferInfo> transfers;
	private SpannableString amountText;
	private Context context;

	public TransferRecordAdapter(Context context,ArrayList<CountryTransferInfo> transfers) {
		this.context = context;
		this.transfers = transfers;
	}

	@Override
	public int getCount() {

		return transfers.size();
	}

	@Override
	public Object getItem(int position) {

		return transfers.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TransferViewHolder holder=null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.country_transquery_item, null);
			holder = new TransferViewHolder();
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_number);
			holder.accountText=(TextView) convertView.findViewById(R.id.tv_account);
			holder.stateText=(TextView) convertView.findViewById(R.id.tv_state);
			holder.timeText=(TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder =  (TransferViewHolder) convertView.getTag();
		}
		//设置金额
		amountText = new SpannableString("RMB " + "-"
				+ AmountFormatter.centsToYuan(transfers.get(position).getAumout()));
		// The first three characters, the "RMB" prefix, are drawn at 12 dip. The rest, "-"
		// followed by the amount formatted by AmountFormatter.centsToYuan, keeps the view's text
		// size.
		amountText.setSpan(new AbsoluteSizeSpan(12, true), 0, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.accountText.setText(amountText);
		//设置收款方卡号
		String cardNo=transfers.get(position).getCardIn();
		// The receiving card number must be at least four characters long; for example,
		// "1234567890" is shown as "尾号 7890".
		holder.numberText.setText("尾号 "+cardNo.substring(cardNo.length() - 4,cardNo.length()));
		//设置交易时间
		holder.timeText.setText(transfers.get(position).getTrsDate());
		//设置交易状态
		if(transfers.get(position).getStat().equals("0")) {
			// Status values "0", "1" and "2" map to three fixed texts; any other value leaves the
			// state text as it was.
			holder.stateText.setText("交易成功");
		}else if(transfers.get(position).getStat().equals("1")){
			holder.stateText.setText("交易失败");
		}else if(transfers.get(position).getStat().equals("2")){
			holder.stateText.setText("交易未明");
		}

		return convertView;
	}

	private  class TransferViewHolder{
		TextView numberText;
		TextView accountText;
		TextView stateText;
		TextView timeText;
	}
}
