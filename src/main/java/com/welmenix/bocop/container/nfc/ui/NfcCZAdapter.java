/*
 * Feeds a list view with stored card top-up correction records, one row per entry of the
 * CardChongZhengList given at construction. getView inflates a row layout once, caches its views
 * in a ViewHolder kept as the view's tag, and then on every bind (new or recycled row) fills in
 * card number, amount, a formatted date-time, a type label and a status line.
 */
package com.welmenix.bocop.container.nfc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengList;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;

public class NfcCZAdapter extends BaseAdapter {
	private Context mContext;
	
	// 界面所需要的资源：lists
	private CardChongZhengList lists;

	// 自定义一个LayoutInflater
	private LayoutInflater inflater;

	public NfcCZAdapter(Context context, CardChongZhengList lists) {
		// 实例化inflater
		inflater = LayoutInflater.from(context);
		// 填充资源
		this.lists = lists;
		mContext = context;
	}

	// baseAdapter必须实现的4个方法
	public int getCount() {
		// A null list reports zero rows, so the list view requests no items; getItem and getView
		// themselves read lists without a null check.
		if (lists != null) {
			return lists.getSize();
		} else {
			return 0;
		}

	}

	public Object getItem(int position) {

		return lists.getCardPosition(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Fallback for a missing date or time, so the text passed to formatDateTime never contains
		// the word null.
		String illegalStr = " ";
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_nfc_correct, null);
			ViewHolder holder = new ViewHolder();
			// 依次绑定资源
			holder.tvCardBalance = (TextView) convertView
					.findViewById(R.id.tv_correct_currency);
			holder.tvCardNo = (TextView) convertView
					.findViewById(R.id.tv_correct_cardno);
			holder.tvCardType = (TextView) convertView
					.findViewById(R.id.tv_correct_type);
			holder.tvCardTime = (TextView) convertView
					.findViewById(R.id.tv_correct_time);
			holder.tvCardResult = (TextView) convertView
					.findViewById(R.id.tv_correct_info);
			holder.llBg = (RelativeLayout) convertView
					.findViewById(R.id.fl_bg);

			// 绑定ViewHolder对象
			convertView.setTag(holder);
		}

		// Read back from the tag for both new and recycled rows, because the holder was attached
		// when the row was first inflated.
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// 依次获取list中的值给holder
		String cardBalance = CardUtils.formatAmount(lists.getCardPosition(position)
				.getReplmt() == null ? "" : lists.getCardPosition(position)
				.getReplmt());
		String cardNo = lists.getCardPosition(position).getTrnpan() == null ? ""
				: lists.getCardPosition(position).getTrnpan();

		int cardType = lists.getCardPosition(position).getCardCorrectType();

		// 重组 日期和时间数据，供判断用
		String cardCorrectDate = lists.getCardPosition(position)
				.getCardCorrectDate() == null ? illegalStr : lists
				.getCardPosition(position).getCardCorrectDate();
		String cardCorrectTime = lists.getCardPosition(position)
				.getCardCorrectDate() == null ? illegalStr : lists
				.getCardPosition(position).getCardCorrectTime();
		// Date and time are appended directly, with no separator, before formatting; the raw date
		// is kept on its own for the validity check below.
		String info = DateUtils.formatDateTime(cardCorrectDate
				+ cardCorrectTime);

		boolean isSuccess = lists.getCardPosition(position).isSuccess();
		boolean isWrongATC = lists.getCardPosition(position)
				.isCZWrongATC();
		boolean isFirst = lists.getCardPosition(position).isGotARQC();

		// Reset first because a recycled row may still show the success background from another
		// position; only the success branch makes it visible again.
		holder.llBg.setVisibility(View.INVISIBLE);

		// 界面显示
		holder.tvCardNo.setText(CardUtils.formatCardNo(mContext, cardNo));
		holder.tvCardBalance.setText(cardBalance + "");
		holder.tvCardTime.setText(info);

		// Type codes 2, 4 and 7 each pick their own label, and any other code leaves the label
		// empty; the service sends these same three codes to three different correction requests.
		if (2 == cardType) {
			holder.tvCardType.setText(R.string.nfc_qc_account);
		} else if (4 == cardType) {
			holder.tvCardType.setText(R.string.nfc_qc_bz);
		} else if (7 == cardType) {
			holder.tvCardType.setText(R.string.nfc_qc_caccount);
		} else {
			holder.tvCardType.setText("");
		}

		// Status precedence: success first, then wrong ATC, then for pending entries whether the
		// correction date is still in its valid period; inside it, tip3 when an ARQC was obtained
		// and tip1 when not, while an expired entry shows tip2.
		if (isSuccess) {
			holder.tvCardResult.setText(R.string.nfc_czwrite_lst_success_tip);
			holder.llBg.setVisibility(View.VISIBLE);
		} else if (isWrongATC) {
			holder.tvCardResult
					.setText(R.string.nfc_czwrite_lst_wrong_atc_tip);
		} else {
			holder.llBg.setVisibility(View.INVISIBLE);
			if (DateUtils.isInValidPeriod(cardCorrectDate)) {
				if (isFirst) {
					holder.tvCardResult
							.setText(R.string.nfc_cz_alertList_tip3);
				} else {
					holder.tvCardResult
							.setText(R.string.nfc_cz_alertList_tip1);
				}
			} else {
				holder.tvCardResult.setText(R.string.nfc_cz_alertList_tip2);
			}
		}

		return convertView;
	}

	/*
	 * 存放控件
	 */
	public static class ViewHolder {
		/**
		 * Background layout shown only on successful rows.
		 */
		RelativeLayout llBg;
		TextView tvCardNo;
		TextView tvCardTime;
		TextView tvCardType;
		TextView tvCardResult;
		TextView tvCardBalance;
		public String status;
	}
}
