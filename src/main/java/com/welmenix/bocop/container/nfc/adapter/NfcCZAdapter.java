/*
 * Binds a NfcCardChongZhengList to list rows, one row per entry, each showing a balance, a
 * card-number label, a type label, a formatted date-time and a result message. getCount takes the
 * size from the list object, and getView inflates nfc_item_correct only when it is given no view
 * to reuse, keeping its views in a ViewHolder stored as the view tag. Every bind reads the entry
 * at the position again and sets each field, because a reused view still holds the values of an
 * earlier row. The result text depends on the entry's success, wrong-ATC and ARQC flags, and on
 * whether its date is today.
 */
package com.welmenix.bocop.container.nfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.bocop.gopushlibrary.utils.DateFormatUtil;

/**
 * Data source for the list; the list passed to the constructor is read on every count and bind.
 */
public class NfcCZAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private NfcCardChongZhengList lists;

	public NfcCZAdapter(Context context,NfcCardChongZhengList cardChongZhengList) {
		this.inflater = LayoutInflater.from(context);
		this.lists=cardChongZhengList;
		mContext = context;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view never asks getView for any position.
		return lists != null?lists.getSize():0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null check on lists; it relies on getCount having reported zero rows when the
		// list is null.
		return lists.getCardPosition(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates a row only when there is no view to reuse; a reused view already carries its
		// holder as its tag.
		if (convertView == null) {
			// Inflated with a null parent, so layout parameters from the parent are not applied to
			// the root.
			convertView = inflater.inflate(R.layout.nfc_item_correct, null);
			ViewHolder holder = new ViewHolder();
			//卡内余额
			holder.tvCardBalance = ((TextView) convertView.findViewById(R.id.tv_correct_currency));
			//卡号
			holder.tvCardNo = ((TextView) convertView.findViewById(R.id.tv_correct_cardno));
			//误操作类型
			holder.tvCardType = ((TextView) convertView.findViewById(R.id.tv_correct_type));
			//误操作时间
			holder.tvCardTime = ((TextView) convertView.findViewById(R.id.tv_correct_time));
			//处理结果
			holder.tvCardResult = ((TextView) convertView.findViewById(R.id.tv_correct_info));
			holder.llBg = ((RelativeLayout) convertView.findViewById(R.id.fl_bg));



			// Storing the holder as the tag lets later binds skip the findViewById lookups.
			convertView.setTag(holder);
		}
		// Read from the tag on both paths, so a new view and a reused view go through the same
		// bind code.
		viewHolder = (ViewHolder) convertView.getTag();

		// A null replmt becomes "" before centsToYuan converts the cents value to yuan.
		String cardBalance = AmountFormatter.centsToYuan(lists.getCardPosition(position).getReplmt() == null ? "" : lists.getCardPosition(position).getReplmt());
		String cardNo = lists.getCardPosition(position).getTrnpan() == null ? "" : lists.getCardPosition(position).getTrnpan();
		int cardType = lists.getCardPosition(position).getCardCorrectType();
		// A null date becomes a single space, and that value is also what isNfcToday checks
		// further down.
		String cardDate = lists.getCardPosition(position).getCardCorrectDate() == null ? " " : lists.getCardPosition(position).getCardCorrectDate();
		// The date and time are joined into one string before DateFormatUtil.changeNfcDateTime
		// formats them for display.
		String cardTime = DateFormatUtil.changeNfcDateTime(cardDate + (lists.getCardPosition(position).getCardCorrectDate() == null ? " " : lists.getCardPosition(position).getCardCorrectTime()));
		boolean isSuccess = lists.getCardPosition(position).isSuccess();
		boolean isWrongATC = lists.getCardPosition(position).isCZWrongATC();
		boolean isGotARQC = lists.getCardPosition(position).isGotARQC();
		// Hidden first because a reused view may still show the background from an earlier
		// successful row; only the success branch shows it again.
		viewHolder.llBg.setVisibility(View.INVISIBLE);
		viewHolder.tvCardNo.setText(CardNumberFormatter.tailNumberLabel(mContext, cardNo));
		viewHolder.tvCardBalance.setText(cardBalance + "");
		viewHolder.tvCardTime.setText(cardTime);

		// Only codes 2, 4 and 7 have labels; any other code clears the text so a reused view shows
		// no old label.
		if(2 == cardType){
			viewHolder.tvCardType.setText(R.string.nfc_qc_account);
		}else if(4 == cardType){
			viewHolder.tvCardType.setText(R.string.nfc_qc_bz);
		}else if(7 == cardType){
			viewHolder.tvCardType.setText(R.string.nfc_qc_caccount);
		}else{
			viewHolder.tvCardType.setText("");
		}

		// Checked in order: success first, then wrong ATC, then the date and ARQC check. An entry
		// with both flags set shows the success message.
		if(isSuccess){
			viewHolder.tvCardResult.setText(R.string.nfc_czwrite_lst_success_tip);
			viewHolder.llBg.setVisibility(View.VISIBLE);
		}else if(isWrongATC){
			viewHolder.tvCardResult.setText(R.string.nfc_czwrite_lst_wrong_atc_tip);
		}else{
			viewHolder.llBg.setVisibility(View.INVISIBLE);
			// An entry dated today gets tip3 if an ARQC was obtained and tip1 if not; an entry
			// from any other day gets tip2.
			if(DateFormatUtil.isNfcToday(cardDate)){
				if(isGotARQC){
					viewHolder.tvCardResult.setText(R.string.nfc_cz_alertList_tip3);
				}else{
					viewHolder.tvCardResult.setText(R.string.nfc_cz_alertList_tip1);
				}
			}else{
				viewHolder.tvCardResult.setText(R.string.nfc_cz_alertList_tip2);
			}
		}

		return convertView;
	}

	/**
	 * Keeps the row's views so each bind sets text and visibility without looking them up again.
	 */
	public static class ViewHolder {
		public String status;
		TextView tvCardBalance;
		TextView tvCardNo;
		TextView tvCardType;
		TextView tvCardTime;
		TextView tvCardResult;
		RelativeLayout llBg;
	}
}
