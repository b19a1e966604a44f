/*
 * Shows the signed-in user's wallet bills as a paged pull-to-refresh list. loadPage builds a query
 * from the user id, the filters saved in the spInfo preferences and a page number, and sends it to
 * BillListCallback, which appends the results and advances the paging fields. Pulling down, or
 * returning OK from the filter screen, clears the list and restarts at page one, while pulling up
 * loads the next page unless the last one is already loaded. Each response ends the refresh
 * animation through RefreshHandler, and tapping a row opens the detail screen with the loaded
 * bills and paging state.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBill;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeCriteria;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单查询 - 列表 Activity
 * 
 */
public class WalletBillListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Read from SessionStore in init; a null id finishes the activity.
	 */
	private String userId;
	private PullToRefreshListView pullListView;
	/**
	 * One criteria object is reused for every request, and loadPage overwrites each of its fields
	 * before sending.
	 */
	private WalletWaveTradeCriteria criteria = new WalletWaveTradeCriteria();
	BillListAdapter adapter;
	/**
	 * The same list instance is handed to the adapter and filled by BillListCallback, so clearing
	 * or appending here must be followed by adapter.notifyDataSetChanged.
	 */
	List<WalletWaveTradeBillFields> bills = new ArrayList<WalletWaveTradeBillFields>();

	/**
	 * Paging state and totals are package-visible so BillListCallback can write them; totalCount
	 * changes only on a successful response.
	 */
	boolean isLastPage = false;
	int currentPage = 1;
	int totalCount = 0;
	TextView totalCountView;
	TextView tipView;

	private RefreshHandler refreshHandler = new RefreshHandler(this);
	private LinearLayout totalLayout;
	private JsonResponseHandler<WalletWaveTradeBill> billCallback = new BillListCallback(
			this, WalletWaveTradeBill.class);

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void init() {

		pullListView = (PullToRefreshListView) findViewById(R.id.lv_pulled_first);
		totalCountView = (TextView) findViewById(R.id.tv_total_count);
		tipView = (TextView) findViewById(R.id.tv_tip);
		totalLayout = (LinearLayout) findViewById(R.id.ll_total);
		initTitlebar();
		initListView();
		userId = SessionStore.getCurrentEasyPayUserId(this);
		if (userId == null) {
			/** 未登录 */
			finish();
		}
		
	}

	@Override
	public void initData() {
		super.initData();
		// The request is sent before the adapter exists, and BillListCallback calls
		// adapter.notifyDataSetChanged on success, so the adapter must be set by the time the
		// first response arrives.
		loadPage(currentPage);
		adapter = new BillListAdapter(this, bills);
		pullListView.setAdapter(adapter);
	}

	private void initTitlebar() {
		TitlebarView titlebar = getTitlebarView();
		// 标题
		titlebar.setTitle(R.string.wallet_bill_list);
		// 右按钮
		titlebar.initRightBtn(R.drawable.wallet_flat_btn_title_right_filter,
				new FilterButtonListener(this));
	}

	private void initListView() {
		pullListView = (PullToRefreshListView) findViewById(R.id.lv_pulled_first);
		// BOTH enables pull-down and pull-up, and onRefresh tells them apart by the current mode.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		totalCountView = (TextView) findViewById(R.id.tv_total_count);
	}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wallet_activity_bill_list);
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		pullListView.setOnRefreshListener(this);
		pullListView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.i("BillListActivity", "onRefresh - mode = "
				+ refreshView.getCurrentMode());
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {// 有下拉动作,就重新加载新的页面
			bills.clear();
			currentPage = 1;
			// Notifying right after clear keeps the list view in step with the emptied list while
			// page one loads.
			adapter.notifyDataSetChanged();
			loadPage(currentPage);

		} else {// 拉到了底部自动加载下一页
			// After a success, currentPage already holds the next page number, so it is passed as
			// is. On the last page, no request is sent and pullListView.onRefreshComplete() is posted with no
			// delay.
			if (isLastPage) {
				showShortToast(R.string.wavepay_shopbill_lasttip);
				scheduleRefresh(true);
			} else {
				loadPage(currentPage);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.i("BillListActivity", "onItemClick - " + position);
		/** 显示账单详情 */
		if (id >= 0) {
			// getItemId returns -1 when bills is null, which the check above skips. init_position
			// is position - 1, so position 1 opens bills index 0.
			Intent intent = new Intent(this, WalletBillDetailActivity.class);

			intent.putExtra("data", (Serializable) bills);
			intent.putExtra("last", this.isLastPage);
			intent.putExtra("index", this.currentPage);
			intent.putExtra("init_position", position - 1);
			startActivity(intent);
		}
	}

	/**
	 * 分页加载数据
	 * 
	 * @param index
	 *            页数
	 */
	private void loadPage(int index) {

		// Filters are reread from the spInfo preferences on every call, so choices saved by the
		// filter screen apply to the next request. Missing keys fall back to
		// WalletBillFilterActivity's defaults.
		criteria.setUserid(userId);
		criteria.setTrantype(SharedPreferenceUtils.getStringValueFromSP(
				"spInfo", "billTransMode", WalletBillFilterActivity.DEFAULT_MODE));
		criteria.setDatesection(SharedPreferenceUtils.getStringValueFromSP(
						"spInfo", "billTransTime",
						WalletBillFilterActivity.DEFAULT_TIME));
		criteria.setPayorpayee(SharedPreferenceUtils.getStringValueFromSP("spInfo",
						"billTransType", WalletBillFilterActivity.DEFAULT_TYPE));
		criteria.setPageno(String.valueOf(index));
		Logger.i("BillListActivity",
				"buildDataFromHttpWithDialog - walletWaveTradeCriteria = " + criteria);
		// The response goes to billCallback, which appends to bills and advances the paging
		// fields.
		WalletApi.queryWaveTrade(this, criteria, billCallback);
	}

	/**
	 * 根据是否有数据更新视图
	 */
	final void updateEmptyView() {
		// Decided by totalCount rather than bills.size(); since failures leave totalCount as it
		// was, the view keeps reflecting the last successful response.
		if (totalCount == 0) {
			totalCountView.setText(R.string.wallet_bill_list_empty);
			tipView.setVisibility(View.VISIBLE);
			totalLayout.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.GONE);
			totalLayout.setVisibility(View.VISIBLE);
		}
	}
	
	void scheduleRefresh(boolean immediately) {
		// RefreshHandler acts only on message 0; responses pass false, which delays
		// onRefreshComplete by 200 ms.
		refreshHandler.sendEmptyMessageDelayed(0, immediately ? 0 : 200);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one FilterButtonListener uses; only an OK result resets the list
		// and reloads page one with the new filters.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			bills.clear();
			currentPage = 1;
			adapter.notifyDataSetChanged();
			loadPage(currentPage);
		}
	}
	
	/**
	 * An inner class, so getView can use the activity's getString and userId; it keeps a reference
	 * to the shared bills list rather than a copy.
	 */
	class BillListAdapter extends BaseAdapter {

		private List<WalletWaveTradeBillFields> bills = null;
		private Context context;

		@Override
		public Object getItem(int position) {
			return getBill(position);
		}

		public BillListAdapter(Context context,
				List<WalletWaveTradeBillFields> bills) {
			this.context = context;
			this.bills = bills;
		}

		@Override
		public int getCount() {
			return bills != null ? bills.size() : 0;
		}

		public WalletWaveTradeBillFields getBill(int position) {
			return bills != null ? bills.get(position) : null;
		}

		@Override
		public long getItemId(int position) {

			// The bill id string is parsed with Long.valueOf, so a non-numeric id throws
			// NumberFormatException.
			return bills != null ? Long.valueOf(bills.get(position).getId())
					: -1L;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(context);

			View view = inflater.inflate(R.layout.wallet_item_bill_list, null);

			TextView tranModeTV = (TextView) view
					.findViewById(R.id.bill_list_item_tranmode);
			TextView tranMoneyTV = (TextView) view
					.findViewById(R.id.bill_list_item_tranmoney);
			TextView tranAccountTV = (TextView) view
					.findViewById(R.id.bill_list_item_tranaccount);
			TextView tranDateTV = (TextView) view
					.findViewById(R.id.bill_list_item_trandate);

			final WalletWaveTradeBillFields bill = getBill(position);

			// A blank trantype and codes without a case both show the other label; a non-blank,
			// non-numeric code throws NumberFormatException from parseInt.
			if (!TextHelper.isBlank(bill.getTrantype())) {
				switch (Integer.parseInt(bill.getTrantype())) {
				case 0:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_all));
					break;
				case 1:
					tranModeTV.setText(getString(R.string.wallet_pay_wave));
					break;
				case 2:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_qrcode));
					break;
				case 4:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_shake));
					break;
				case 6:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_trans));
					break;
				case 7:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_online));
					break;
				case 3:
					tranModeTV.setText(getString(R.string.wallet_nfc));
					break;
				case 5:
					tranModeTV.setText(getString(R.string.wallet_pay_twodimencode));
					break;
				case 8:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_china_bank_trans));
					break;
				case 9:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_other_bank_trans));
					break;
				case 10:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_credit_pay));
					break;
				default:
					tranModeTV.setText(getString(R.string.wallet_bill_query_mode_other));
					break;
				}
			} else {
				tranModeTV.setText(getString(R.string.wallet_bill_query_mode_other));
			}

			String realname;
			// When the signed-in user is the income side, the row shows the payer's name with the
			// add sign; otherwise it shows the payee's name with the minus sign. A null income
			// user id counts as the other side.
			if (bill.getIncomeUsrId() != null
					&& bill.getIncomeUsrId().equals(userId)) {
				realname = bill.getPayRealName();
			} else {
				realname = bill.getIncomeRealName();
			}

			String amountNegOrPos;
			if (bill.getIncomeUsrId() != null
					&& bill.getIncomeUsrId().equals(userId)) {
				amountNegOrPos = context.getResources().getString(
						R.string.wallet_trade_add);
			} else {
				amountNegOrPos = context.getResources().getString(
						R.string.wallet_trade_minus);
			}

			// The money string is scaled to cents before formatting: "12.5" becomes 1250.0, and
			// Double.toString passes "1250.0" to centsToYuan.
			tranMoneyTV.setText(getString(R.string.flat_unit) //
					+ amountNegOrPos //
					+ AmountFormatter.centsToYuan(Double.toString(Double
							.valueOf(bill.getMoney()) * 100)) + //
					context.getResources().getString(R.string.yuan));

			// The name is masked only when the income account is non-blank; otherwise realname is
			// shown as is.
			tranAccountTV
					.setText(!TextHelper.isBlank(bill.getIncomeAccount()) ? TextHelper
							.maskName(context, realname) : realname);
			tranDateTV.setText(bill.getOverDate());

			return view;
		}
	}

	/**
	 * Static with a weak reference, so queued refresh messages do not keep the activity alive; a
	 * message that arrives after the activity is collected is ignored.
	 */
	private static class RefreshHandler extends Handler {
		WeakReference<WalletBillListActivity> activityRef;

		public RefreshHandler(WalletBillListActivity activity) {
			activityRef = new WeakReference<WalletBillListActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (activityRef != null && activityRef.get() != null) {
					activityRef.get().pullListView.onRefreshComplete();
				}
			}
		}
	}
}
