/*
 * Shows the paged transactions of one issued bill month. getDataFromBefore reads the card and
 * month extras. initData formats the month title and day range, attaches a WalletBillAdapter to
 * the pull-to-refresh list with refresh and load-more listeners, resets to page 1 and sends the
 * first query. Replies go to IssuedBillResponseHandler. showBills replaces the rows on the first
 * page and appends them on later pages. firstPage, pageNo and loading are package-visible state,
 * shared with the listener and handler objects that are built with this activity.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.adapter.WalletBillAdapter;
import com.welmenix.bocop.container.wallet.bean.WalletBillFields;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBill;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillQueryCriteria;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *	功能：已出账单明细
 */
public class WalletCreditCardIssuedDetailActivity extends BaseActivity {
	private TextView timeText, rangeText, cardNumText, cardNameText, emptyText;
	private LinearLayout contentLayout;
	private LinearLayout timeLayout;
	private ImageView cardTypeIcon;
	PullToRefreshListView billListView;

	/**
	 * billDate must be in yyyyMM form, because formatMonthTitle parses it that way. limitAmount is
	 * the card sequence sent as the query's card sequence.
	 */
	private String userId, limitAmount, billDate, month, startDate, endDate,cardNum,alias;	// 从第一个activity中传递过来的参数
	private ArrayList<WalletBillFields> bills = new ArrayList<WalletBillFields>();

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_acc_credit_card_issued_detail);
	}

	@Override
	public void getDataFromBefore() {
		Bundle bundle = this.getIntent().getExtras();
		userId = bundle.getString("userId");
		limitAmount = bundle.getString("lmtamt");
		billDate = bundle.getString("date");
		month = bundle.getString("month");
		startDate = bundle.getString("start");
		endDate = bundle.getString("end");
		cardNum = bundle.getString("cardnum");
		alias = bundle.getString("alias");
		System.out.println("---------"+startDate+"--"+month+"--"+endDate);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wallet_receipt_detail_title);

		// findViewById
		contentLayout = (LinearLayout) findViewById(R.id.ll_credit_card_content);
		timeLayout = (LinearLayout) findViewById(R.id.ll_credit_card_time);
		cardTypeIcon = (ImageView) contentLayout.findViewById(R.id.card_type);
		cardNumText = (TextView) contentLayout.findViewById(R.id.card_num);
		cardNameText = (TextView) contentLayout.findViewById(R.id.card_name);

		timeText = (TextView) findViewById(R.id.tv_credit_card_time);
		rangeText = (TextView) findViewById(R.id.tv_start_and_end_time);
		emptyText = (TextView) findViewById(R.id.tv_record_empty);
		billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);

	}

	
	@Override
	public void initData() {
		emptyText = (TextView) findViewById(R.id.tv_record_empty);
		billListView = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
		cardTypeIcon.setImageResource(R.drawable.flat_credit_card);
		// The number is masked only when it has more than four characters. Shorter values, or
		// null, are shown as they are.
		cardNumText.setText(cardNum != null && cardNum.length()> 4 ? "**** **** **** " + cardNum.substring(cardNum.length() - 4) : cardNum);
		// The alias is shown only when it is shorter than 6 characters. Otherwise the name is
		// cleared.
		cardNameText.setText(alias != null && alias.length() < 6 ? alias : "");

	    timeText.setText(formatMonthTitle(billDate));// 标题年月
		// Each bound is shown as MM.dd, so the range reads like "( 03.01-03.31 )".
		rangeText.setText("( " + formatDayRange(startDate) + "-" + formatDayRange(endDate) + " )");

		// 账单列表适配器
		billAdapter = new WalletBillAdapter(this, bills);
		billListView.setAdapter(billAdapter);
		billListView.setOnRefreshListener(refreshListener);// 下拉刷新
		billListView.setOnLastItemVisibleListener(loadMoreListener);// 加载监听

		// Starts from a clean first page so the first reply replaces the adapter's rows instead of
		// appending to them.
		firstPage = true;
		pageNo = 1;
		timeLayout.setVisibility(View.VISIBLE);// 设置时间显示范围
		queryIssuedBills();// 请求数据列表
	}

	/** 格式化标题yyyy年MM月份帐单 */
	private String formatMonthTitle(String billDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
		SimpleDateFormat realFormat = new SimpleDateFormat("yyyy年MM月份账单",Locale.getDefault());
		java.util.Date tempDate = DateUtils.stringToDate(billDate, dateFormat);
		return DateUtils.datetoString(tempDate, realFormat);
	}

	/** 格式化日期范围 */
	private String formatDayRange(String dateStr) {
		SimpleDateFormat shortFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
		return DateUtils.datetoString(DateUtils.stringToDate(dateStr, DateUtils.YMD_FORMAT_SEVEN), shortFormat);
	}

	/** 请求数据列表 */
	final void queryIssuedBills() {
		// While loading is true, no request is sent and only a toast is shown.
		if (loading) {
			showShortToast(R.string.wallet_credit_unissued_bill_last_recode);
		} else {
			WalletIssuedBillQueryCriteria criteria = new WalletIssuedBillQueryCriteria();
			criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getContext()));
			criteria.setCardSeq(limitAmount);
			criteria.setBillDate(billDate);
			criteria.setCurr("001");
			// The start index comes from pageNo, and each page asks for 5 records.
			criteria.setStart("" + pageStartIndex(pageNo));
			criteria.setSelNum("5");
			Logger.d("getAlreadyOrder--------->" + criteria.toString());
			WalletApi.queryIssuedBill(this, criteria, billCallback);
		}
	}

	/** 计算分页起始位置 */
	private int pageStartIndex(int pageNo) {
		// Page 1 gives 1, page 2 gives 6 and page 3 gives 11, which fits five records per page.
		// Page 1 would give 1 from the formula as well.
		return pageNo != 1 ? (pageNo - 1) * 5 + 1 : pageNo;
	}

	boolean firstPage;
	/**
	 * The empty hint is hidden first, and it comes back only when the first page is null or empty.
	 * The first page replaces the adapter's rows, even with a null or empty list. Later pages are
	 * appended.
	 */
	void showBills(List<WalletBillFields> bills) {
		emptyText.setVisibility(View.GONE);

		if (firstPage) {
			if (bills == null || bills.isEmpty()) {
				emptyText.setVisibility(View.VISIBLE);
			}
			billAdapter.replaceBills(bills);
		} else {
			billAdapter.appendBills(bills);
		}
	}
	/** 账单列表适配器 */
	WalletBillAdapter billAdapter;

	int pageNo;// 加载刷新需要
	private final int pageSize = 5;// 每页加载的数据量
	boolean loading = false;

	/**
	 * Both list listeners are built with this activity, so they can reach its paging state and
	 * queryIssuedBills.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new IssuedDetailRefreshListener(this);

	PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new IssuedDetailLoadMoreListener(this);

	private JsonResponseHandler<WalletIssuedBill> billCallback = new IssuedBillResponseHandler(this, WalletIssuedBill.class);

}
