/*
 * Shows split-bill history as two paged pull-to-refresh lists, one for collected money and one for
 * paid money, with tabs that swap the visible panel. The fragment owns the views and adapters.
 * AaRecordPresenter is given the mode, page indexes and refresh flag through its setters. The
 * small listener classes in this package reach the presenter through its field to drive paging and
 * reloads. Presenter callbacks toggle panels, empty views and list contents, and the detail
 * openers pass a bundle to a detail fragment. One shared instance is kept until it is destroyed.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.adapter.PayAaCollectRecordAdapter;
import com.welmenix.bocop.container.pay.adapter.PayAaRecordAdapter;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;
import com.welmenix.bocop.container.pay.mvp.aapay.AaRecordPresenter;

import java.util.ArrayList;

public class PayAaRecordFragment extends BaseFragment implements AaRecordView {
	// AA转账记录页面
	private static PayAaRecordFragment instance;
	private View rootView;
	private RelativeLayout collectLayout;
	private RelativeLayout payLayout;
	private Button collectButton;
	private Button payButton;
	private PullToRefreshListView collectList;
	private PullToRefreshListView payList;
	private PayAaCollectRecordAdapter collectAdapter;
	private PayAaRecordAdapter payAdapter;
	private TextView payEmpty;
	private TextView collectEmpty;
	/**
	 * Package-private so the listener classes can call it. It is created in init.
	 */
	AaRecordPresenter presenter;

	/**
	 * The receipt screen's title button calls this, so returning to the records shows the same
	 * fragment.
	 */
	public static PayAaRecordFragment getInstance() {
		// Locking on the class means at most one instance exists until it is destroyed, even with
		// concurrent callers.
		synchronized (PayAaRecordFragment.class) {
			if (instance == null) {
				instance = new PayAaRecordFragment();
			}
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = obtainTitleContentView(R.layout.pay_fragment_aa_record, container);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (PayAaRecordFragment.class) {
			// The shared reference is cleared only if it still points at this fragment, so a newer
			// instance is never dropped.
			if (instance == this) {
				instance = null;
			}
		}
	}

	@Override
	public void init() {
		collectLayout = (RelativeLayout) rootView.findViewById(R.id.pay_rl_aa_collect_layout);
		payLayout = (RelativeLayout) rootView.findViewById(R.id.pay_rl_aa_pay_layout);
		collectButton = (Button) rootView.findViewById(R.id.pay_btn_collect_money);
		payButton = (Button) rootView.findViewById(R.id.pay_btn_pay_money);
		collectList = (PullToRefreshListView) rootView.findViewById(R.id.pay_lv_collect_money);
		payList = (PullToRefreshListView) rootView.findViewById(R.id.pay_lv_pay_money);
		payEmpty = (TextView) rootView.findViewById(R.id.pay_tv_pay_empty);
		collectEmpty = (TextView) rootView.findViewById(R.id.pay_tv_collect_empty);

		getTitlebarView().setTitle(R.string.pay_aa_record_title);
		// The title bar's left button pops the back stack through BackClickListener.
		getTitlebarView().getLeftBtn().setOnClickListener(backListener);

		// The collect list starts visible and the pay list invisible, matching the collect mode
		// set on the presenter below.
		collectList.setVisibility(View.VISIBLE);
		payList.setVisibility(View.INVISIBLE);

		presenter = new AaRecordPresenter(this);
		// Initial state is collect mode, with both page indexes at zero and the refresh flag set,
		// ready for the first load.
		presenter.setCollectMode(true);
		presenter.setCollectPageIndex(0);
		presenter.setPayPageIndex(0);
		presenter.setRefresh(true);

		// The adapters start empty. showCollectTab and showPayTab treat an empty count as the
		// signal to load.
		collectAdapter = new PayAaCollectRecordAdapter(getActivity(), new ArrayList<PayAaRecordCollectMoneyResponse.PayerList>());
		collectList.setAdapter(collectAdapter);
		// Both lists share the same three listeners, and those listeners never check which list
		// fired.
		collectList.setOnRefreshListener(pullRefreshListener);
		collectList.setOnLastItemVisibleListener(refreshListener);
		collectList.setOnItemClickListener(itemClickListener);

		payAdapter = new PayAaRecordAdapter(getActivity(), new ArrayList<PayAaRecordMoneyResponse.PayerList>());
		payList.setAdapter(payAdapter);
		payList.setOnRefreshListener(pullRefreshListener);
		payList.setOnLastItemVisibleListener(refreshListener);
		payList.setOnItemClickListener(itemClickListener);

		// Requests the first page of collect records.
		presenter.loadRecords(getActivity());
	}

	// 返回点击
	View.OnClickListener backListener = new BackClickListener(this);

	@Override
	public void setEventListener() {
		collectButton.setOnClickListener(new CollectTabClickListener(this));

		payButton.setOnClickListener(new PayTabClickListener(this));
	}

	/**
	 * Scrolling to the last item requests the next page.
	 */
	PullToRefreshBase.OnLastItemVisibleListener refreshListener = new RecordRefreshListener(this);

	AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);
	
	/**
	 * Pulling down asks the presenter to reload.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> pullRefreshListener = new RecordPullRefreshListener(this);

	/**
	 * Sets the mode first so that the load targets collect records. A tab that already holds items
	 * is shown without reloading.
	 */
	public void showCollectTab() {
		presenter.setCollectMode(true);
		collectLayout.setVisibility(View.VISIBLE);
		payLayout.setVisibility(View.GONE);
		if (collectAdapter.getCount() == 0) {
			presenter.setCollectPageIndex(0);
			presenter.loadRecords(getActivity());
		}
	}

	/**
	 * Same as showCollectTab for pay records: the pay index resets to zero only when the pay list
	 * is empty.
	 */
	public void showPayTab() {
		presenter.setCollectMode(false);
		collectLayout.setVisibility(View.GONE);
		payLayout.setVisibility(View.VISIBLE);
		if (payAdapter.getCount() == 0) {
			presenter.setPayPageIndex(0);
			presenter.loadRecords(getActivity());
		}
	}

	@Override
	public void selectReceiveTab() {
		collectButton.setBackgroundResource(R.drawable.pay_btn_aa_record_receive_selected);
		payButton.setBackgroundResource(R.drawable.pay_btn_aa_record_pay_default);
	}

	@Override
	public void selectPayTab() {
		payButton.setBackgroundResource(R.drawable.pay_btn_aa_record_pay_selected);
		collectButton.setBackgroundResource(R.drawable.pay_btn_aa_record_receive_default);
	}

	@Override
	public void stopCollectRefresh() {
		// Any exception from completing the refresh is printed and otherwise ignored, so this
		// callback never throws.
		try {
			collectList.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showCollectPanel() {
		collectLayout.setVisibility(View.VISIBLE);
		payLayout.setVisibility(View.GONE);
	}

	@Override
	public void showCollectEmpty() {
		collectList.setVisibility(View.GONE);
		collectEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCollectList() {
		collectList.setVisibility(View.VISIBLE);
		collectEmpty.setVisibility(View.GONE);
	}

	@Override
	public void appendCollectItems(PayAaRecordCollectMoneyResponse response) {
		// Passes the page's payer list to the adapter's refresh. replaceCollectItems uses
		// addRecords instead.
		collectAdapter.refresh(response.getPayerList());
	}

	@Override
	public void showLastPageToast() {
		// Shows a fixed last-page message.
		showShortToast("已是最后一页");
	}

	@Override
	public void stopPayRefresh() {
		try {
			payList.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showPayPanel() {
		collectLayout.setVisibility(View.GONE);
		payLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showPayEmpty() {
		payEmpty.setVisibility(View.VISIBLE);
		payList.setVisibility(View.GONE);
	}

	@Override
	public void showPayList() {
		payEmpty.setVisibility(View.GONE);
		payList.setVisibility(View.VISIBLE);
	}

	@Override
	public void replaceCollectItems(PayAaRecordCollectMoneyResponse response) {
		collectAdapter.addRecords(response.getPayerList());
	}

	@Override
	public void appendPayItems(PayAaRecordMoneyResponse response) {
		payAdapter.refresh(response.getPayerList());
	}

	@Override
	public void replacePayItems(PayAaRecordMoneyResponse response) {
		payAdapter.addRecords(response.getPayerList());
	}

	@Override
	public void openCollectDetail(int position) {
		// The list position is shifted down by one before indexing the adapter, so position 1
		// reads adapter item 0.
		PayAaRecordCollectMoneyResponse.PayerList payer = collectAdapter.getPayer(position - 1);
		PayAaCollectDetailFragment fragment = PayAaCollectDetailFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("paymentNo", payer.getPaymentNo());
		bundle.putString("promotersTime", payer.getPromotersTime());
		// joinNum is stored minus one, so "5" becomes "4". A non-numeric value makes parseInt
		// throw.
		bundle.putString("joinNum",  (Integer.parseInt(payer.getJoinNum()) - 1) + "");
		bundle.putString("notes", payer.getNotes());
		bundle.putString("joinedNum", payer.getJoinedNum());
		// The total is converted from cents to yuan. The paid amount is passed on as received.
		bundle.putString("totalAmount", AmountFormatter.centsToYuan(payer.getTotalAmount()));
		bundle.putString("payedAmount", payer.getPayedAmount());
		bundle.putString("paymentStatus", payer.getPaymentStatus());
        bundle.putString("invalidtime", payer.getInvalidTime());

		// type tells the shared detail fragment which kind of record it is showing. The pay path
		// sends "payaa".
		bundle.putString("type", "getaa");
		fragment.setTag(bundle);
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, fragment).addToBackStack(null).commit();
	}

	@Override
	public void openPayDetail(int position) {
		// Same construction as openCollectDetail, reading from the pay adapter with the same
		// one-position shift.
		PayAaRecordMoneyResponse.PayerList payer = payAdapter.getPayer(position - 1);
		PayAaCollectDetailFragment fragment = PayAaCollectDetailFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("paymentNo", payer.getPaymentNo());
		bundle.putString("promotersTime", payer.getPromotersTime());
		bundle.putString("joinNum",  (Integer.parseInt(payer.getJoinNum()) - 1) + "");
		bundle.putString("notes", payer.getNotes());
		bundle.putString("joinedNum", payer.getJoinedNum());
		bundle.putString("totalAmount", AmountFormatter.centsToYuan(payer.getTotalAmount()));
		bundle.putString("payedAmount", payer.getPayedAmount());
		bundle.putString("paymentStatus", payer.getPaymentStatus());
        bundle.putString("invalidtime", payer.getInvalidTime());

        bundle.putString("type", "payaa");
		fragment.setTag(bundle);
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, fragment).addToBackStack(null).commit();
	}
}
