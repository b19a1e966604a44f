/*
 * Shows one issued credit-card bill: a masked card number and alias, the bill month and its
 * start–end dates, and a pull-to-refresh list of transactions fetched in pages of five. The
 * launching screen passes the user, limit, month, period and card values as extras in
 * getDataFromBefore. After init binds the views, initData fills the header, attaches the adapter
 * and listeners, and requests page 1 through getAlreadyOrder. The paging state (currentNum,
 * optionType, isLastPage) is package-visible, so the refresh, load-more and response classes built
 * with this activity can change it. dataOption then either replaces or appends the rows.
 */
package com.welmenix.bocop.container.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.account.BillListAdapter;
import com.welmenix.bocop.container.bean.bill.BillFields;
import com.welmenix.bocop.container.bean.bill.IssuedBill;
import com.welmenix.bocop.container.bean.bill.IssuedBillQueryCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.AmountFormatter;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshListView;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 信用卡已出账单详情
 *
 */
public class CreditCardIssuedDetailActivity extends BaseActivity {
	
	/**
	 * Backing list that the adapter is built on; dataOption passes new rows to the adapter through
	 * setList or addList.
	 */
	private ArrayList<BillFields> billList = new ArrayList<BillFields>();
	
	private LinearLayout llCardContent;// 银行卡信息部分
	private LinearLayout llCardTime;// 银行卡账单时间
	private ImageView ivCardType;// 卡图标
	private TextView tvCardNum;// 卡号
	private TextView tvCardCarothname;// 卡昵称
	private TextView tvCardTime;// 账单日
	private TextView tvStartAndEndTime;// 起始日-结束日
	PullToRefreshListView lvIssuedBillList;// 交易明细
	private TextView tvRecordEmpty;

	/**
	 * Page size used to work out start record numbers; it must match the "5" sent as selnum, or
	 * pages would overlap or skip rows.
	 */
	private final int INTERVAL = 5;
	private String mUserId;
	private String mLmtamt;
	private String mDate;
	private String mMonth;
	private String mStartDate;
	private String mEndDate;
	private String mCardNum;
	private String mAlias;
	
	/**
	 * Page number, starting at 1; culStnum turns it into the first record number to request.
	 */
	int currentNum;
	/**
	 * True means the next response replaces the list, as on first load or refresh; false means it
	 * is appended, as on load-more.
	 */
	boolean optionType;
	/**
	 * Once set, getAlreadyOrder shows a toast instead of sending another request.
	 */
	boolean isLastPage = false;

	BillListAdapter mBillAdapter;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_credit_card_issued_detail);
	}

	/**
	 * Expects date as yyyyMM and start/end as yyyyMMdd, the patterns the date helpers below parse
	 * them with.
	 */
	@Override
	public void getDataFromBefore() {
		Bundle bundle = getIntent().getExtras();
		mUserId = bundle.getString("userId");
		mLmtamt = bundle.getString("lmtamt");
		mDate = bundle.getString("date");
		mMonth = bundle.getString("month");
		mStartDate = bundle.getString("start");
		mEndDate = bundle.getString("end");
		mCardNum = bundle.getString("cardnum");
		mAlias = bundle.getString("alias");

		System.out.println("---------" + mStartDate + "--" + mMonth + "--"+ mEndDate);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.wavepay_receipt_detail_title);
		llCardContent = (LinearLayout) findViewById(R.id.ll_credit_card_content);
		llCardTime = (LinearLayout) findViewById(R.id.ll_credit_card_time);
		ivCardType = (ImageView) llCardContent.findViewById(R.id.card_type);
		tvCardNum = (TextView) llCardContent.findViewById(R.id.card_num);
		tvCardCarothname = (TextView) llCardContent.findViewById(R.id.card_name);
		tvCardTime = (TextView) findViewById(R.id.tv_credit_card_time);
		tvStartAndEndTime = (TextView) findViewById(R.id.tv_start_and_end_time);
		tvRecordEmpty = (TextView) findViewById(R.id.tv_record_empty);
		lvIssuedBillList = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
	}

	@Override
	public void initData() {
		tvRecordEmpty = (TextView) findViewById(R.id.tv_record_empty);
		lvIssuedBillList = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);
		ivCardType.setImageResource(R.drawable.flat_credit_card);

		// 卡号
		tvCardNum.setText(mCardNum != null && mCardNum.length() > 4 ? "**** **** **** "+ mCardNum.substring(mCardNum.length() - 4) : mCardNum);
		// 卡昵称
		tvCardCarothname.setText(mAlias != null && mAlias.length() < 6 ? mAlias : "");
		// 账单月
		tvCardTime.setText(dateOfTime(mDate));
		// 起始日-结束日
		tvStartAndEndTime.setText("( " + dateOfStartTime(mStartDate) + "-"+ dateOfStartTime(mEndDate) + " )");

		mBillAdapter = new BillListAdapter(this, billList);
		lvIssuedBillList.setAdapter(mBillAdapter);
		lvIssuedBillList.setOnRefreshListener(pullRefreshListener);
		lvIssuedBillList.setOnLastItemVisibleListener(lastLoadinglistener);

		// Sets up the first page as a replacing load before the initial request.
		optionType = true;
		currentNum = 1;
		llCardTime.setVisibility(View.VISIBLE);
		getAlreadyOrder();
	}

	/**
	 * 日期格式转化yyyy 年 MM 月份 账单
	 */
	private String dateOfTime(String data) {
		// E.g. "201503" is parsed as March 2015 and rendered as "2015年03月份账单".
		Date date = AmountFormatter.parseDate(data, "yyyyMM");

		return AmountFormatter.formatDate(date, "yyyy年MM月份账单");
	}

	/**
	 * 日期格式转化 MM.dd
	 */
	private String dateOfStartTime(String data) {
		// E.g. "20150301" becomes "03.01", used for both ends of the bill period.
		Date date = AmountFormatter.parseDate(data, "yyyyMMdd");
		return AmountFormatter.formatDate(date, "MM.dd");
	}

	/**
	 * 获取已出账单请求
	 */
	final void getAlreadyOrder() {
		// Guards against requesting past the last page; the server is only called while isLastPage
		// is false.
		if (isLastPage) {
			showShortToast(R.string.credit_unissued_bill_last_recode);
		} else {
			IssuedBillQueryCriteria criteria = new IssuedBillQueryCriteria();
			criteria.setUserid(mUserId);// 用户组标识(FCISNO)
			criteria.setLimitamt(mLmtamt);// 最大额度
			criteria.setAccdate(mDate);// 账单年月
			// The currency is fixed to "001" for issued bills, unlike the unissued query, which
			// sends an empty value.
			criteria.setCurrency("001");// 币种
			criteria.setStnum(culStnum(currentNum) + "");
			criteria.setSelnum("5");// 单次查询条数

			Logger.d("getAlreadyOrder--------->" + criteria.toString());
			BalanceService.queryIssuedBill(this, criteria, getAlreadyOrderResponseHandler);
		}
	}

	/**
	 * Maps a page to its 1-based start record: page 1 gives 1, page 2 gives (2-1)*5+1 = 6, page 3
	 * gives 11.
	 */
	private int culStnum(int pageNo) {
		return (pageNo == 1 ? pageNo : (pageNo - 1) * INTERVAL + 1);
	}

	/**
	 * 获取已出账单服务返回
	 */
	private ResponseHandler<IssuedBill> getAlreadyOrderResponseHandler = 
	new IssuedBillCallback(CreditCardIssuedDetailActivity.this, IssuedBill.class);

	

	/**
	 * Always hides the empty-record label first, then shows it again only when a replacing load
	 * brings no rows; an empty appended page leaves the label hidden.
	 */
	final void dataOption(List<BillFields> data) {
		tvRecordEmpty.setVisibility(View.GONE);
		if(optionType){
			if(null == data || data.isEmpty()){
				tvRecordEmpty.setVisibility(View.VISIBLE);
			}
			mBillAdapter.setList(data);
		}else {
			mBillAdapter.addList(data);
		}
	}

	/**
	 * Both listeners get this activity, so they can reset or advance the paging fields and call
	 * getAlreadyOrder again.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> pullRefreshListener = new IssuedRefreshListener(this);

	PullToRefreshBase.OnLastItemVisibleListener lastLoadinglistener = new IssuedLoadMoreListener(this);
	
}
