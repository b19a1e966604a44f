/*
 * Lists six statement periods for one credit card, newest first, and opens the detail screen for
 * whichever one is tapped. getDataFromBefore copies the user id, lmtamt, card number, alias and
 * the start and end dates from the intent extras. initData then masks the card number, attaches
 * the adapter to mIssuedBillMonth and calls initAdapterData. That method steps the start date and
 * end date back one month at a time and fills six IssuedBillMonth rows. The first row opens
 * CreditCardIssuedDetailActivity and the other rows open the history screen, each with that row's
 * dates.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.account.IssuedBillMonthAdapter;
import com.welmenix.bocop.container.bean.bill.IssuedBillMonth;
import com.welmenix.bocop.container.core.BaseActivity;
import com.dratania.ofa.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 信用卡已出账单页面
 */
public class CreditCardIssuedActivity extends BaseActivity {
	private ImageView ivCardType;
	private TextView tvCardCarothname;
	private TextView tvCardNum;
	private LinearLayout llCardContent;

	private ListView lvUnissuedBillList;
	private TextView tvRecordEmpty;
	
	// 服务器时间
	private String mServerTime ;
	/**
	 * Both dates are parsed as "yyyy-MM-dd" in initAdapterData.
	 */
	private String mStDate ;
	private String mEtDate ;
	
	/**
	 * Shared with mAdapter; it is filled only once, then the adapter is notified.
	 */
	private List<IssuedBillMonth> mIssuedBillMonth = new ArrayList<IssuedBillMonth>();
	IssuedBillMonthAdapter mAdapter;
	
	String mUserId;// 账户ID
	String mLmtamt;
	String mCardNum;// 卡号
	String mAlias;
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_credit_card_issued);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		// getExtras() must not be null here; missing keys simply leave the fields null.
		Bundle extras = getIntent().getExtras();
		mUserId = extras.getString("userId");
		mLmtamt = extras.getString("lmtamt");
		mCardNum = extras.getString("cardnum");
		mAlias = extras.getString("alias");
		mServerTime = extras.getString("serverTime");
		mStDate = extras.getString("stDate");
		mEtDate = extras.getString("enDate");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.have_bill);
		llCardContent = (LinearLayout) findViewById(R.id.ll_issued_card_content);
		ivCardType = (ImageView) llCardContent.findViewById(R.id.card_type);
		tvCardNum = (TextView) llCardContent.findViewById(R.id.card_num);
		tvCardCarothname = (TextView) llCardContent.findViewById(R.id.card_name);
		tvRecordEmpty = (TextView) findViewById(R.id.tv_record_empty);
		lvUnissuedBillList = (ListView) findViewById(R.id.lv_unissued_bill_list);
	}


	@Override
	public void setEventListener() {
		lvUnissuedBillList.setOnItemClickListener(mItemClickListener);
	}

	@Override
	public void initData() {
		
		// A null card number is shown as "**** **** **** null" through string concatenation. A
		// number shorter than four characters makes substring throw.
		tvCardNum.setText("**** **** **** "+(mCardNum!=null?mCardNum.substring(mCardNum.length()-4):mCardNum));
		if(mAlias!=null && !"".equals(mAlias)){
			// An alias of eight or more characters leaves the name view unchanged.
			if(mAlias.length() <8){
				tvCardCarothname.setText(mAlias);
			}
		}
		
		ivCardType.setImageResource(R.drawable.flat_credit_card);
		mAdapter = new IssuedBillMonthAdapter(this, mIssuedBillMonth);
		lvUnissuedBillList.setAdapter(mAdapter);
		
		initAdapterData(mServerTime, mStDate,mEtDate);
	}
	


	// 已出账单时间段设置

	private void initAdapterData(String ServerTime ,String mStDate,String mEtDate) {
			
		// If either date is null or empty, the list stays empty and the hint text is shown
		// instead.
		if (mStDate == null || "".equals(mStDate) || mEtDate == null || "".equals(mEtDate)) {
			Logger.d("输入已出账单的起始日期和结束日期有一个为空，不能获取起始截止日期，不能查询已出账单");
			tvRecordEmpty.setVisibility(View.VISIBLE);
			tvRecordEmpty.setText(getResources().getString(
					R.string.credit_issued_bill_month_hint));
		} else {
			try {
				IssuedBillMonth monthObj1 = new IssuedBillMonth();
				IssuedBillMonth monthObj2 = new IssuedBillMonth();
				IssuedBillMonth monthObj3 = new IssuedBillMonth();
				IssuedBillMonth monthObj4 = new IssuedBillMonth();
				IssuedBillMonth monthObj5 = new IssuedBillMonth();
				IssuedBillMonth monthObj6 = new IssuedBillMonth();
				
				SimpleDateFormat sdfBase = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(sdfBase.parse(mStDate));
				// The original day of the month is kept so that each step back can restore it
				// after shorter months clamp it.
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				monthObj1.setStartDate(sdf.format(calendar.getTime()));
				
				// Calendar.roll on MONTH wraps from January to December without touching the year,
				// so a January date first loses one year here, which lands the result in December
				// of the previous year.
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				// Each step clamps the original day to the length of the new month, and the next
				// step starts again from the original day. Example: 2024-03-31 becomes 2024-02-29,
				// then 2024-01-31.
				rollMonthBack(calendar, day);
				monthObj2.setStartDate(sdf.format(calendar.getTime()));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj3.setStartDate(sdf.format(calendar.getTime()));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj4.setStartDate(sdf.format(calendar.getTime()));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj5.setStartDate(sdf.format(calendar.getTime()));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj6.setStartDate(sdf.format(calendar.getTime()));
				
				// End dates follow the same six backward steps, with their own original day.
				calendar.setTime(sdfBase.parse(mEtDate));
				day = calendar.get(Calendar.DAY_OF_MONTH);
				monthObj1.setEndDate(sdf.format(calendar.getTime()));
				// The label is the two month digits of the yyyyMMdd end date, for example "03".
				monthObj1.setMonth(monthObj1.getEndDate().substring(4,6));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj2.setEndDate(sdf.format(calendar.getTime()));
				monthObj2.setMonth(monthObj2.getEndDate().substring(4,6));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj3.setEndDate(sdf.format(calendar.getTime()));
				monthObj3.setMonth(monthObj3.getEndDate().substring(4,6));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj4.setEndDate(sdf.format(calendar.getTime()));
				monthObj4.setMonth(monthObj4.getEndDate().substring(4,6));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj5.setEndDate(sdf.format(calendar.getTime()));
				monthObj5.setMonth(monthObj5.getEndDate().substring(4,6));
				
				if (calendar.get(Calendar.MONTH) == 0) {
					calendar.roll(Calendar.YEAR, -1);
				}
				rollMonthBack(calendar, day);
				monthObj6.setEndDate(sdf.format(calendar.getTime()));
				monthObj6.setMonth(monthObj6.getEndDate().substring(4,6));
				
				
				// Index 0 holds the newest period; the click handler relies on this order to
				// choose between the detail screen and the history screen.
				mIssuedBillMonth.add(monthObj1);
				mIssuedBillMonth.add(monthObj2);
				mIssuedBillMonth.add(monthObj3);
				mIssuedBillMonth.add(monthObj4);
				mIssuedBillMonth.add(monthObj5);
				mIssuedBillMonth.add(monthObj6);
				
				mAdapter.notifyDataSetChanged();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 已出账单点击监听事件
	 */
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = null;
			// Row 0 opens the current detail screen; every later row opens the history screen.
			if (position == 0) {
				intent = new Intent(CreditCardIssuedActivity.this, CreditCardIssuedDetailActivity.class);
			} else {
				intent = new Intent(CreditCardIssuedActivity.this, CreditCardIssuedDetailHistoryActivity.class);
			}
			
			intent.putExtra("userId", mUserId);
			intent.putExtra("lmtamt", mLmtamt);
			intent.putExtra("cardnum", mCardNum);
			// The row position is used directly as the index into mIssuedBillMonth.
			intent.putExtra("startDate", mIssuedBillMonth.get(position).getStartDate());
			intent.putExtra("endDate", mIssuedBillMonth.get(position).getEndDate());

			startActivity(intent);
		}
	};
	
	/**
	 * Reads the month digits at positions 4–5 of user and steps back month − 1 months, with a few
	 * wrap cases. For example, month 3 with "07" gives "05", and month 2 with "01" gives "12".
	 * Null or empty input, or a parse error, returns "". Months outside 2–6 return the month
	 * unchanged.
	 */
	private String formatMonthPre(String user, int month) {
		String temp = "";
		if (user == null || "".equals(user)) {
			return temp;
		} else {
			try {
				// 初始化月份
				int currentMonth = Integer.parseInt(user.substring(4, 6));
				switch (month) {
				case 6:
					if (currentMonth == 1) {
						currentMonth = 11;
					} else if (currentMonth == 5) {
						currentMonth = 12;
					} else {
						currentMonth = currentMonth - 5;
					}
					break;
				case 5:
					if (currentMonth == 1) {
						currentMonth = 11;
					} else if (currentMonth == 4) {
						currentMonth = 12;
					} else {
						currentMonth = currentMonth - 4;
					}
					break;
				case 4:
					if (currentMonth == 1) {
						currentMonth = 11;
					} else if (currentMonth == 3) {
						currentMonth = 12;
					} else {
						currentMonth = currentMonth - 3;
					}
					break;
				case 3:
					if (currentMonth == 1) {
						currentMonth = 11;
					} else if (currentMonth == 2) {
						currentMonth = 12;
					} else {
						currentMonth = currentMonth - 2;
					}
					break;
				case 2:
					if (currentMonth == 1) {
						currentMonth = 12;
					} else {
						currentMonth = currentMonth - 1;
					}
					break;
				default:
					break;
				}
				temp = formatMonth(currentMonth);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}
	}

	private void rollMonthBack(Calendar calendar, int day) {
		// The day is moved to 1 before rolling so every month can hold it. Afterwards the saved
		// day is restored, clamped to the new month's length. roll never changes the year; the
		// callers handle January.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Pads to two digits: 5 gives "05" and 11 gives "11".
	 */
	private String formatMonth(int month) {
		String temp = "" + month;
		if (month < 10) {
			temp = "0" + month;
		}
		return temp;
	}
}
