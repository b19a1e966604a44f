/*
 * Shows wallet transaction records in a list. setItems replaces the data and refreshes the list.
 * getView fills a recycled row through a view holder, formatting the date, balance, amount and
 * other fields. toggleDetail keeps at most one row expanded, using selectedPosition, which getView
 * reads to show or hide the detail area.
 */
package com.welmenix.bocop.container.wallet.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletTradeItems;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WalletTradeListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private SpannableString amountSpan;
	private ArrayList<WalletTradeItems> items;
	/**
	 * -1 means no row is expanded; toggleDetail sets it, and getView compares each position to it.
	 */
	private int selectedPosition = -1;// 选中的位置

	@Override
	public Object getItem(int position) {
		return getTradeItem(position);
	}

	public WalletTradeListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置列表Item实体
	 * 
	 * @param items
	 *            交易记录实体
	 */
	public void setItems(ArrayList<WalletTradeItems> items) {
		// The list is kept by reference, and notifyDataSetChanged redraws the visible rows.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is called.
		return items != null ? items.size() : 0;
	}

	public WalletTradeItems getTradeItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeItemViewHolder holder;
		View view = convertView;

		// A new row is inflated only when there is no row to recycle. Its holder is stored as the
		// view tag so later calls skip the findViewById lookups.
		if (convertView == null) {
			view = inflater.inflate(
					R.layout.wallet_item_bill_record_debit,
					null);

			holder = new TradeItemViewHolder();
			holder.dateText = (TextView) view.findViewById(R.id.tv_trade_date);
			holder.timeText = (TextView) view.findViewById(R.id.tv_trade_time);
			holder.amountText = (TextView) view
					.findViewById(R.id.tv_trade_amount);
			holder.remarkText = (TextView) view
					.findViewById(R.id.tv_trade_remark);

			holder.outAccountText = (TextView) view
					.findViewById(R.id.tv_trade_oaccount);
			holder.subAmountText = (TextView) view
					.findViewById(R.id.tv_trade_subamt);
			holder.channelText = (TextView) view
					.findViewById(R.id.tv_trade_channel);
			holder.merchantNameText = (TextView) view
					.findViewById(R.id.tv_trade_merchname);
			holder.oppositeNameText = (TextView) view
					.findViewById(R.id.tv_trade_oppsopename);

			holder.detailLayout = (LinearLayout) view
					.findViewById(R.id.ll_debitcard_detail);
			view.setTag(holder);
		}
		holder = (TradeItemViewHolder) view.getTag();
		if (selectedPosition == position) {// 当是选中的Item时，显示详细信息。
			holder.detailLayout.setVisibility(View.VISIBLE);
		} else {
			holder.detailLayout.setVisibility(View.GONE);
		}
		// Detail fields are cleared before the try block. A recycled row then shows blanks, not
		// another record's values, if parsing below throws partway.
		holder.dateText.setText("");
		holder.timeText.setText("");
		holder.outAccountText.setText("");
		holder.subAmountText.setText("");
		holder.channelText.setText("");
		holder.merchantNameText.setText("");
		holder.oppositeNameText.setText("");
		try {
			String traDate = items.get(position).getTraDate();// 交易日期
			String traTime = items.get(position).getTraTime();
			// The first eight characters of the trade date are split 4-2-2 and joined with
			// hyphens. A shorter string throws, and the try block logs the exception.
			String year = traDate.substring(0, 4);
			String month = traDate.substring(4, 6);
			String day = traDate.substring(6, 8);
			holder.dateText.setText(year + "-" + month + "-" + day);
			holder.timeText.setText(traTime);

			String outAccNo = items.get(position).getOutAccNo();// 对方账号
			String outAccName = items.get(position).getOutAccName();// 对方户名

			holder.outAccountText.setText("");
			String afterAmount = TextHelper.formatAmount(items.get(position)
					.getAfterTranAmount());// 后余额

			// The formatted balance is parsed as a decimal and divided by ten before currency
			// formatting, for example "1234.50" becomes "123.45". A value that does not parse
			// throws, and the try block logs it.
			String amount = new BigDecimal(afterAmount).divide(
					new BigDecimal("10")).toString();
			afterAmount = AmountFormatter.formatCurrencyString(amount);

			holder.subAmountText
					.setText("\uffe5" + afterAmount);

			if (items.get(position).getTranChan() == null
					|| "".equals(items.get(position).getTranChan())) {// 交易渠道
				holder.channelText.setText("-");
			} else {
				holder.channelText.setText(items.get(position).getTranChan());
			}
			String orgName = items.get(position).getOrgName();
			if (orgName == null || "".equals(orgName)) {
				holder.merchantNameText.setText("-");
			} else {
				holder.merchantNameText.setText(orgName);
			}

			// The counterparty is shown as a masked name plus an account tail label. The account
			// number needs at least 12 characters and the name must be present; otherwise a dash
			// is shown.
			if (StringUtils.isEmpty(outAccNo) || outAccNo.length() < 12
					|| StringUtils.isEmpty(outAccName)) {
				holder.oppositeNameText.setText("-");
			} else {
				String accStr = CardNumberFormatter.tailNumberLabel(context,
						outAccNo);
				String remarkStr = TextHelper.maskName(context, outAccName);
				holder.oppositeNameText.setText(remarkStr + " " + accStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String amount = AmountFormatter.formatAmount(items.get(position)
				.getTranAmount());

		// The amount is scaled the same way as the balance, but outside the try block, so a parse
		// failure here is not caught.
		amount = AmountFormatter.formatCurrencyString(new BigDecimal(amount)
				.divide(new BigDecimal("10")).toString());
		String remark = items.get(position).getDisc();// 交易摘要
		items.get(position).getTraCurr();
		String currency;
		// Amounts without a minus sign get "+". With credit flag "1", the first character is
		// replaced by "+", so "-12.30" becomes "+12.30" and "+12.30" stays as it is.
		if (!amount.contains("-")) {
			amount = "+" + amount;
		}

		// 借贷标志为1时为收入
		if ("1".equals(items.get(position).getCzFlag())) {// 收入
			amount = "+" + amount.substring(1, amount.length());// 去除金额前面的负号
		}

		currency = context.getString(R.string.spec_cur_cny);
		amount = currency + " " + amount;
		amountSpan = new SpannableString(amount);
		// The first three characters of the currency-prefixed text are drawn at 12, and the true
		// flag makes that size density-independent pixels.
		amountSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.amountText.setText(amountSpan);
		holder.remarkText.setText(remark);
		Logger.d("CardTransAdpter---->tvCurrency:"
				+ items.get(position).getTraCurr());
		return view;
	}

	/**
	 * 设置展开
	 * 
	 * @param position
	 */
	public void toggleDetail(int position) {
		// Tapping a new row expands it and collapses any other. Tapping the expanded row again
		// sets -1 and collapses it, for example toggling 3, then 5, then 5 leaves no row open.
		if (selectedPosition != position) {
			selectedPosition = position;
		} else {
			selectedPosition = -1;
		}
		notifyDataSetChanged();
	}

	/**
	 * 交易明细Item视图持有者
	 * 
	 */
	private static class TradeItemViewHolder {
		TextView dateText;
		TextView timeText;
		TextView amountText;
		TextView remarkText;

		TextView outAccountText;
		TextView subAmountText;
		TextView channelText;
		TextView merchantNameText;
		TextView oppositeNameText;

		LinearLayout detailLayout;
	}
}
