/*
 * Lists a card's six most recent issued bill months. getDataFromBefore reads the extras set by
 * WalletCreditCardInfoActivityFlat. initData shows the masked card and alias, attaches an
 * IssuedMonthAdapter over bills, and then calls loadBillMonths. loadBillMonths walks back month by
 * month from the given start and end dates, building six WalletIssuedBillMonth entries in order
 * from newest to oldest. The adapter must be attached before loadBillMonths runs, because that
 * method notifies it. Taps on a month go to IssuedBillMonthItemClickListener, which is built with
 * this activity.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.adapter.IssuedMonthAdapter;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillMonth;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：已出账单列表
 */
public class WalletCreditCardIssuedActivity extends BaseActivity {

	private TextView cardNumText, cardNameText, emptyText;
	private LinearLayout cardLayout;
	private ImageView cardTypeIcon;
	private ListView billListView;

	/**
	 * limitAmount holds the "lmtamt" extra, which is the card sequence sent by the caller.
	 */
	String userId, limitAmount, cardNum, alias; // 从第一个activity中传递过来的参数
	/**
	 * startDate and endDate must be in yyyy-MM-dd form, because loadBillMonths parses them with
	 * that pattern.
	 */
	private String serverTime, startDate, endDate;// 系统时间，账单月起始时间，账单月结束时间

	/**
	 * The same list instance is given to the adapter, so entries added here appear after
	 * notifyDataSetChanged.
	 */
	private List<WalletIssuedBillMonth> bills = new ArrayList<WalletIssuedBillMonth>();

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_acc_credit_card_issued);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		Bundle bundle = this.getIntent().getExtras();
		userId = bundle.getString("userId");
		limitAmount = bundle.getString("lmtamt");
		cardNum = bundle.getString("cardnum");
		alias = bundle.getString("alias");

		serverTime = bundle.getString("serverTime");
		startDate = bundle.getString("stDate");
		endDate = bundle.getString("enDate");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_have_bill);

		// findViewById
		cardLayout = (LinearLayout) findViewById(R.id.ll_issued_card_content);
		cardTypeIcon = (ImageView) cardLayout.findViewById(R.id.card_type);
		cardNumText = (TextView) cardLayout.findViewById(R.id.card_num);
		cardNameText = (TextView) cardLayout.findViewById(R.id.card_name);

		emptyText = (TextView) findViewById(R.id.tv_record_empty);
		billListView = (ListView) findViewById(R.id.lv_unissued_bill_list);

	}

	@Override
	public void initData() {
		// Shows only the last four characters of cardNum behind a fixed mask, so a non-null
		// cardNum needs at least four characters.
		cardNumText.setText("**** **** **** " + (cardNum != null ? cardNum.substring(cardNum.length() - 4) : cardNum));
		// 如果别名有，则显示在别名上
		if (!(alias == null) && !"".equals(alias) && alias.length() < 8) {
			cardNameText.setText(alias);
		}
		cardTypeIcon.setImageResource(R.drawable.flat_credit_card);

		billAdapter = new IssuedMonthAdapter(this, bills);
		billListView.setAdapter(billAdapter);

		// 初始化已出账单月份
		loadBillMonths(serverTime, startDate, endDate);
	}

	@Override
	public void setEventListener() {
		billListView.setOnItemClickListener(itemClickListener);
	}

	/** 已出账单的月份列表 */
	IssuedMonthAdapter billAdapter;
	AdapterView.OnItemClickListener itemClickListener = new IssuedBillMonthItemClickListener(this);

	/** 加载已出账单列表 */
	private void loadBillMonths(String time, String billStart, String billEnd) {
		// If either date is null or empty, the hint is shown and the month list stays empty.
		if (billStart == null || "".equals(billStart) || billEnd == null || "".equals(billEnd)) {
			Logger.d("\u8f93\u5165\u5df2\u51fa\u8d26\u5355\u7684\u8d77\u59cb\u65e5\u671f\u548c\u7ed3\u675f\u65e5\u671f\u6709\u4e00\u4e2a\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u83b7\u53d6\u8d77\u59cb\u622a\u6b62\u65e5\u671f\uff0c\u4e0d\u80fd\u67e5\u8be2\u5df2\u51fa\u8d26\u5355");
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(getResources().getString(R.string.wallet_credit_issued_bill_month_hint));
			return;
		}
		try {
			WalletIssuedBillMonth thisBill = new WalletIssuedBillMonth();
			WalletIssuedBillMonth lastBill = new WalletIssuedBillMonth();
			WalletIssuedBillMonth lastTwoBill = new WalletIssuedBillMonth();
			WalletIssuedBillMonth lastThreeBill = new WalletIssuedBillMonth();
			WalletIssuedBillMonth lastFourBill = new WalletIssuedBillMonth();
			WalletIssuedBillMonth lastFiveBill = new WalletIssuedBillMonth();

			SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd");// 账单月起止日期格式为yyyy-MM-dd
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			final Calendar calendar = Calendar.getInstance();

			// The start day is kept in day so that each step can restore it after a shorter month
			// clamps it.
			calendar.setTime(shortFormat.parse(billStart));
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			thisBill.setStartDate(dateFormat.format(calendar.getTime()));
			// 向前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
				rollMonthBack(calendar, day);
				lastBill.setStartDate(dateFormat.format(calendar.getTime()));
			} else {
				rollMonthBack(calendar, day);
				lastBill.setStartDate(dateFormat.format(calendar.getTime()));
			}
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
				rollMonthBack(calendar, day);
				lastTwoBill.setStartDate(dateFormat.format(calendar.getTime()));
			} else {
				rollMonthBack(calendar, day);
				lastTwoBill.setStartDate(dateFormat.format(calendar.getTime()));
			}
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
				rollMonthBack(calendar, day);
				lastThreeBill.setStartDate(dateFormat.format(calendar.getTime()));
			} else {
				rollMonthBack(calendar, day);
				lastThreeBill.setStartDate(dateFormat.format(calendar.getTime()));
			}
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
				rollMonthBack(calendar, day);
				lastFourBill.setStartDate(dateFormat.format(calendar.getTime()));
			} else {
				rollMonthBack(calendar, day);
				lastFourBill.setStartDate(dateFormat.format(calendar.getTime()));
			}
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
				rollMonthBack(calendar, day);
				lastFiveBill.setStartDate(dateFormat.format(calendar.getTime()));
			} else {
				rollMonthBack(calendar, day);
				lastFiveBill.setStartDate(dateFormat.format(calendar.getTime()));
			}

			// 封装账单月的结束日
			calendar.setTime(shortFormat.parse(billEnd));
			day = calendar.get(Calendar.DAY_OF_MONTH);
			// The end dates repeat the same backward walk from billEnd. Each step clamps the
			// original day to the length of the new month, so an end on the 31st becomes the last
			// day of a shorter month, and the next month takes the 31st again.
			thisBill.setEndDate(dateFormat.format(calendar.getTime()));
			// Characters 4 and 5 of the yyyyMMdd end date give the two-digit month, for example
			// "03".
			thisBill.setMonth(thisBill.getEndDate().substring(4, 6));
			// 向前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
			}
			rollMonthBack(calendar, day);
			lastBill.setEndDate(dateFormat.format(calendar.getTime()));
			lastBill.setMonth(lastBill.getEndDate().substring(4, 6));
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
			}
			rollMonthBack(calendar, day);
			lastTwoBill.setEndDate(dateFormat.format(calendar.getTime()));
			lastTwoBill.setMonth(lastTwoBill.getEndDate().substring(4, 6));
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
			}
			rollMonthBack(calendar, day);
			lastThreeBill.setEndDate(dateFormat.format(calendar.getTime()));
			lastThreeBill.setMonth(lastThreeBill.getEndDate().substring(4, 6));
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
			}
			rollMonthBack(calendar, day);
			lastFourBill.setEndDate(dateFormat.format(calendar.getTime()));
			lastFourBill.setMonth(lastFourBill.getEndDate().substring(4, 6));
			// 向以前移动数据
			if (calendar.get(Calendar.MONTH) == 0) {
				calendar.roll(Calendar.YEAR, -1);
			}
			rollMonthBack(calendar, day);
			lastFiveBill.setEndDate(dateFormat.format(calendar.getTime()));
			lastFiveBill.setMonth(lastFiveBill.getEndDate().substring(4, 6));

			// 将最近六个月数据添加进集合
			bills.add(thisBill);
			bills.add(lastBill);
			bills.add(lastTwoBill);
			bills.add(lastThreeBill);
			bills.add(lastFourBill);
			bills.add(lastFiveBill);

			// 更新数据列表
			billAdapter.notifyDataSetChanged();
		} catch (ParseException e) {
			// A date that fails to parse leaves bills empty, and no empty hint is shown.
			e.printStackTrace();
		}


	}

	/**
	 * Sets day 1 first so the month roll starts from a day every month has. The original day is
	 * then put back, capped at the new month's length. For example, day 31 from March gives March
	 * 1, then February 1, then February 28 in a non-leap year. The year is left alone, and callers
	 * handle January.
	 */
	private void rollMonthBack(Calendar calendar, int day) {
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

}
