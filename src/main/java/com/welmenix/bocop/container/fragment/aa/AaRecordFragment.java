/*
 * Lists the user's AA collection records and AA payment records on two tabs, each a
 * pull-to-refresh list filled twenty records per request. checkStatus marks the selected tab and
 * decides which request execReqRecordNet() builds. Each tab has its own page counter, final-page
 * flag, adapter and response handler. Both lists share the refresh, last-item and item-click
 * listeners. init() resets the counters, selects the collection tab and fetches its first page.
 * onDestroy() drops the shared instance, so the next getInstance() builds a new one.
 */
package com.welmenix.bocop.container.fragment.aa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.aa.CollectMoneyAdapter;
import com.welmenix.bocop.container.adpter.aa.PayMoneyAdapter;
import com.welmenix.bocop.container.bean.aa.AaRecordCollectMoneyReqVo;
import com.welmenix.bocop.container.bean.aa.AaRecordCollectMoneyResVo;
import com.welmenix.bocop.container.bean.aa.AaRecordPayMoneyReqVo;
import com.welmenix.bocop.container.bean.aa.AaRecordPayMoneyResVo;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.net.aa.RecordHttpSender;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class AaRecordFragment extends BaseFragment {
	private static AaRecordFragment mFragment;

	/**
	 * One shared instance until it is destroyed. init() resets the page numbers and adapters each
	 * time it runs.
	 */
	public static AaRecordFragment getInstance() {
		synchronized (AaRecordFragment.class) {
			if (mFragment == null) {
				mFragment = new AaRecordFragment();
			}
		}
		return mFragment;
	}

	/**
	 * Page size: each request asks for this many records, starting at RECORD_SIZE times the tab's
	 * page number.
	 */
	private final static int RECORD_SIZE = 20;
	private Button btnCollectMoney;
	private Button btnPayMoney;
	TextView tvCollectEmpty;
	TextView tvPayEmpty;
	RelativeLayout rlAaCollectLayout;
	RelativeLayout rlAaPayLayout;
	PullToRefreshListView lvCollectMoney;
	PullToRefreshListView lvPayMoney;
	CollectMoneyAdapter collectAdapter;
	PayMoneyAdapter payAdapter;
	/**
	 * True while the collection tab is selected. Only switchTabState() assigns it, and
	 * execReqRecordNet() reads it to pick the request type.
	 */
	boolean checkStatus;
	int payPageNum;
	int collectPageNum;
	/**
	 * While true, execReqRecordNet() sends a request even when the tab's final-page flag is set.
	 * init() sets it to true.
	 */
	boolean optionType;
	boolean isPayFinalPage = false;
	boolean isCollectFinalPage = false;

	/**
	 * This refresh listener and the two listeners below are each registered on both lists.
	 */
	OnRefreshListener<ListView> pullRefreshListener = new PullRefreshListener(
			this);
	OnLastItemVisibleListener lastLoadinglistener = new LastLoadingListener(
			this);
	AdapterView.OnItemClickListener aaRecordItemListener = new AaRecordItemListener(
			this);
	View.OnClickListener backBtnListener = new BackBtnListener(this);
	/**
	 * Each tab has its own handler, tied to the response class that tab expects.
	 */
	private ResponseHandler<AaRecordCollectMoneyResVo> aaRecordCollectHttpResponse = new AaRecordCollectHttpResponse(
			this, AaRecordCollectMoneyResVo.class);
	private ResponseHandler<AaRecordPayMoneyResVo> aaRecordPayHttpResponse = new AaRecordPayHttpResponse(
			this, AaRecordPayMoneyResVo.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_aa_record, container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (AaRecordFragment.class) {
			// The identity check keeps a newer instance registered if an older one is destroyed
			// after the newer one was created.
			if (mFragment == this) {
				mFragment = null;
			}
		}
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().getLeftBtn().setOnClickListener(backBtnListener);
		getTitlebarView().setTitle(R.string.aa_record_title);
		// Both counters restart at 0 because the adapters below are replaced with empty ones.
		collectPageNum = 0;
		payPageNum = 0;
		optionType = true;
		lvCollectMoney.setVisibility(View.VISIBLE);
		lvPayMoney.setVisibility(View.INVISIBLE);

		// Sets checkStatus to true so that the execReqRecordNet() call at the end of init()
		// fetches collection records.
		switchTabState(true);// 设置收款标签的状体
		// 收款listview的自适应器
		collectAdapter = new CollectMoneyAdapter(getActivity(),
				new ArrayList());
		lvCollectMoney.setAdapter(collectAdapter);
		lvCollectMoney.setOnRefreshListener(pullRefreshListener);
		lvCollectMoney.setOnLastItemVisibleListener(lastLoadinglistener);
		lvCollectMoney.setOnItemClickListener(aaRecordItemListener);
		// 付款listview的自适应器
		payAdapter = new PayMoneyAdapter(getActivity(), new ArrayList());
		lvPayMoney.setAdapter(payAdapter);
		lvPayMoney.setOnRefreshListener(pullRefreshListener);
		lvPayMoney.setOnLastItemVisibleListener(lastLoadinglistener);
		lvPayMoney.setOnItemClickListener(aaRecordItemListener);
		execReqRecordNet();
	}

	public void btnCollectMoneyClick(View v) {
		switchTabState(true);
		rlAaCollectLayout.setVisibility(View.VISIBLE);
		rlAaPayLayout.setVisibility(View.GONE);
		// Only an empty list reloads from page 0; a tab that already holds data keeps its loaded
		// pages when selected again.
		if (collectAdapter.getCount() == 0) {
			collectPageNum = 0;
			execReqRecordNet();
		}
	}

	public void btnPayMoneyClick(View v) {
		switchTabState(false);
		rlAaCollectLayout.setVisibility(View.GONE);
		rlAaPayLayout.setVisibility(View.VISIBLE);
		// The same rule applies to the payment tab; switchTabState(false) must run first so the
		// request goes to the payment endpoint.
		if (payAdapter.getCount() == 0) {
			payPageNum = 0;
			execReqRecordNet();
		}
	}

	/**
	 * 
	 * btn控制
	 * 
	 * @param switchStatus
	 */
	private void switchTabState(boolean switchStatus) {
		getResources();
		checkStatus = switchStatus;
		if (switchStatus) {
			btnCollectMoney
					.setBackgroundResource(R.drawable.flat_btn_aa_record_receive_selected);
			btnPayMoney
					.setBackgroundResource(R.drawable.flat_btn_aa_record_pay_default);
		} else {
			btnPayMoney
					.setBackgroundResource(R.drawable.flat_btn_aa_record_pay_selected);
			btnCollectMoney
					.setBackgroundResource((R.drawable.flat_btn_aa_record_receive_default));
		}
	}

	// / <summary>
	// / 请求网络
	// / </summary>
	final void execReqRecordNet() {

		// Example: with collectPageNum 2, the request carries startIndex "40" and recordNum "20".
		// A set final-page flag blocks the request unless optionType is true. A request that does
		// go out clears the flag first.
		if (checkStatus) {
			if (!isCollectFinalPage || optionType) {
				isCollectFinalPage = false;
				AaRecordCollectMoneyReqVo reqVo = new AaRecordCollectMoneyReqVo();
				reqVo.setPromotersID(UserIdProvider.getUserId(getActivity()));
				reqVo.setRecordNum(RECORD_SIZE + "");
				reqVo.setStartIndex((RECORD_SIZE * collectPageNum) + "");
				RecordHttpSender.send(getActivity(), reqVo,
						aaRecordCollectHttpResponse);
			}
		} else {

			if (!isPayFinalPage || optionType) {
				isPayFinalPage = false;
				// Mirrors the collection branch but keys the request by payer id and uses
				// payPageNum and isPayFinalPage.
				AaRecordPayMoneyReqVo reqVo = new AaRecordPayMoneyReqVo();
				reqVo.setPayerID(UserIdProvider.getUserId(getActivity()));
				reqVo.setStartIndex((RECORD_SIZE * payPageNum) + "");
				reqVo.setRecordNum(RECORD_SIZE + "");
				RecordHttpSender.send(getActivity(), reqVo,
						aaRecordPayHttpResponse);
			}
		}
	}
}
