/*
 * Lists unissued credit-card transactions in pages of five, reusing the issued-bill layout.
 * initData masks the card number and shows the alias. On first entry it attaches the adapter and
 * the refresh and load-more listeners, then requests page 1 through getUnissuedBill. Each request
 * also posts a message to a static handler that closes the pull-to-refresh indicator. The
 * package-visible paging fields and dataOption let the listener and callback classes, which are
 * built with this activity, drive further pages and fill the list.
 */
package com.welmenix.bocop.container.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.account.BillListAdapter;
import com.welmenix.bocop.container.bean.bill.BillFields;
import com.welmenix.bocop.container.bean.bill.UnissuedBill;
import com.welmenix.bocop.container.bean.bill.UnissuedBillQueryCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshListView;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡未出账单页面
 *
 */
public class CreditCardUnissuedActivity extends BaseActivity {

	private ArrayList<BillFields> billList = new ArrayList<BillFields>();

	private LinearLayout llCardContent;
	private ImageView ivCardType;
	private TextView tvCardNum;
	private TextView tvCardCarothname;
	private PullToRefreshListView lvUnissuedBillList;
	private TextView tvRecordEmpty;

	/**
	 * Page size for start-record arithmetic; it must stay equal to the "5" sent as selnum.
	 */
	private final int INTERVAL = 5;
	private String mUserId;
	private String mLmtamt;
	private String mCardNum;
	private String mAlias;
	
	int currentNum;
	boolean optionType;
	boolean isLastPage = false;

	BillListAdapter mBillAdapter;
	/**
	 * Created when the activity is constructed, so it is bound to the main thread's Looper, and
	 * handleMessage runs there.
	 */
	private UnissuedBillHandler mHandler = new UnissuedBillHandler(this);
	List<BillFields> billFields;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_acc_credit_card_issued_detail);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.unsettled_bill);
		llCardContent = (LinearLayout) findViewById(R.id.ll_credit_card_content);
		ivCardType = (ImageView) llCardContent.findViewById(R.id.card_type);
		tvCardNum = (TextView) llCardContent.findViewById(R.id.card_num);
		tvCardCarothname = (TextView) llCardContent.findViewById(R.id.card_name);
		tvRecordEmpty = (TextView) findViewById(R.id.tv_record_empty);
		lvUnissuedBillList = (PullToRefreshListView) findViewById(R.id.lv_credit_card_bill_list);

	}

	@Override
	public void getDataFromBefore() {
		Bundle bundle = getIntent().getExtras();
		mUserId = bundle.getString("userId");
		mLmtamt = bundle.getString("lmtamt");
		mCardNum = bundle.getString("cardnum");
		mAlias = bundle.getString("alias");
	}

	@Override
	public void initData() {

		// Keeps only the last four digits, e.g. "6222000012345678" becomes "**** **** **** 5678".
		tvCardNum.setText("**** **** **** "+ (mCardNum != null ? mCardNum.substring(mCardNum.length() - 4): mCardNum));
		// The alias is set only when it is non-empty and shorter than eight characters; otherwise
		// the view keeps its layout text.
		if (mAlias != null && !"".equals(mAlias) && mAlias.length() < 8) {
			tvCardCarothname.setText(mAlias);
		}
		ivCardType.setImageResource(R.drawable.flat_credit_card);

		// The setup and the first request run only while the list is empty, so calling initData
		// again after rows have loaded does not reset paging or reload.
		if(billList == null || billList.isEmpty()){
			billList.clear();
			currentNum = 1;
			optionType = true;
			mBillAdapter = new BillListAdapter(this, billList);
			lvUnissuedBillList.setAdapter(mBillAdapter);
			lvUnissuedBillList.setOnRefreshListener(pullRefreshListener);
			lvUnissuedBillList.setOnLastItemVisibleListener(lastLoadinglistener);
			llCardContent.setVisibility(View.VISIBLE);
			getUnissuedBill();
		}
	}

	/**
	 * 获取未出账单请求
	 */
	final void getUnissuedBill() {
		// When the last page has been reached, the user gets a toast and no request is sent.
		if (isLastPage) {
			showShortToast(R.string.credit_unissued_bill_last_recode);
		} else {
			UnissuedBillQueryCriteria criteria = new UnissuedBillQueryCriteria();
			criteria.setUserid(mUserId);// 用户组标识(FCISNO)
			criteria.setLimitamt(mLmtamt);// 最大额度
			criteria.setStnum(culStnum(currentNum) + "");// 起始记录数
			criteria.setSelnum("5");// 单次查询条数
			criteria.setCurrency("");// 币种：默认全部

			BalanceService.queryUnissuedBill(this, criteria, unissuedBillResponseListener);
			// Posted right after the request is sent, so the refresh indicator closes about 100 ms
			// later whether or not the response has arrived.
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Converts a page number to a 1-based start record: 1 gives 1, 2 gives 6, 3 gives 11.
	 */
	private int culStnum(int pageNo) {
		return (pageNo == 1 ? pageNo : (pageNo - 1) * INTERVAL + 1);
	}

	/**
	 * 获取未出账单服务返回
	 */
	private ResponseHandler<UnissuedBill> unissuedBillResponseListener = 
			new UnissuedBillCallback(CreditCardUnissuedActivity.this, UnissuedBill.class);

	

	/**
	 * A replacing load (optionType true) sets the list and shows the empty label for null or empty
	 * data; an append just adds rows.
	 */
	final void dataOption(List<BillFields> data) {
		tvRecordEmpty.setVisibility(View.GONE);
		if (optionType) {
			if (null == data || data.isEmpty()) {
				tvRecordEmpty.setVisibility(View.VISIBLE);
			}
			mBillAdapter.setList(data);
		} else {
			mBillAdapter.addList(data);
		}
	}

	/**
	 * Static, and holds the activity only through a WeakReference, so queued messages do not keep
	 * it alive. If it has been collected, get() returns null, and the resulting exception is
	 * caught and logged.
	 */
	private static class UnissuedBillHandler extends Handler {

		WeakReference<CreditCardUnissuedActivity> activityRef;

		public UnissuedBillHandler(CreditCardUnissuedActivity activity) {
			activityRef = new WeakReference<CreditCardUnissuedActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Sleeps on the handler's thread for 100 ms before completing the refresh,
				// blocking that thread meanwhile.
				Thread.sleep(100);
				activityRef.get().lvUnissuedBillList.onRefreshComplete();
			} catch (Exception e) {
				Logger.d (e.toString() + e.getMessage() );
			}
			super.handleMessage(msg);
		}
	}
	
	PullToRefreshBase.OnRefreshListener<ListView> pullRefreshListener = new UnissuedRefreshListener(this);
	
	PullToRefreshBase.OnLastItemVisibleListener lastLoadinglistener = new UnissuedLoadMoreListener(this);

}
