/*
 * Two-tab screen listing collection records and payment records, each in its own pull-to-refresh
 * list fed 20 records per request. isCollectTab selects which tab loadData2 fetches for. The tab
 * buttons switch tabs and fetch only when that tab's adapter is empty. Refresh, load-more,
 * item-click, back and both response handlers are separate classes built with this fragment, and
 * they share its page indexes and loaded flags. One instance is reused through getInstance until
 * it is destroyed.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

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
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.adapter.PayAaCollectRecordAdapter;
import com.welmenix.bocop.container.pay.adapter.PayAaRecordAdapter;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;

import java.util.ArrayList;

/**
 * AA收付款记录页面
 */
public class PayAaRecordFragment extends BaseFragment {

  /**
   * Held statically so that getInstance returns the same fragment across calls.
   */
  private static PayAaRecordFragment instance;

  RelativeLayout collectLayout, payLayout;

  private Button collectButton, payButton;

  PullToRefreshListView collectListView, payListView;

  PayAaCollectRecordAdapter collectAdapter;

  PayAaRecordAdapter payAdapter;

  TextView payEmptyText, collectEmptyText;

  /**
   * True when the collect tab is selected. Only updateTabs sets it, and loadData2 reads it to
   * choose the request.
   */
  boolean isCollectTab;

  /**
   * Guards for loadData2: a tab's request is skipped while its flag is true and needRefresh is
   * false.
   */
  boolean payLoaded = false, collectLoaded = false;

  /** 下一页开始索引 */
  int collectPageIndex, payPageIndex;

  /** 是否需要每次刷新爱付款记录 */
  boolean needRefresh;

  private View rootView;

  /**
   * The first call creates the instance, and later calls return that same object until it is
   * destroyed.
   */
  public static PayAaRecordFragment getInstance() {
    // Locking on the class makes the null check and the creation one step, so concurrent callers
    // get one object.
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
      // Clears only its own reference, so a newer instance made after this one survives.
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
    collectListView = (PullToRefreshListView) rootView.findViewById(R.id.pay_lv_collect_money);
    payListView = (PullToRefreshListView) rootView.findViewById(R.id.pay_lv_pay_money);
    payEmptyText = (TextView) rootView.findViewById(R.id.pay_tv_pay_empty);
    collectEmptyText = (TextView) rootView.findViewById(R.id.pay_tv_collect_empty);
    getTitlebarView().getLeftBtn().setOnClickListener(leftClickListener);
    getTitlebarView().setTitle(R.string.pay_aa_record_title);
    // Paging resets and needRefresh turns on, so the loadData2 at the end of init always requests
    // the first collect page.
    collectPageIndex = 0;
    payPageIndex = 0;
    needRefresh = true;
    // Only the lists' visibility is set here. Switching tabs later toggles the surrounding layouts
    // instead.
    collectListView.setVisibility(View.VISIBLE);
    payListView.setVisibility(View.INVISIBLE);
    updateTabs(true);
    // Both adapters start empty; showCollectTab and showPayTab test that emptiness to decide on a
    // first load.
    collectAdapter = new PayAaCollectRecordAdapter(getActivity(), new ArrayList<>());
    collectListView.setAdapter(collectAdapter);
    collectListView.setOnRefreshListener(refreshListener);
    collectListView.setOnLastItemVisibleListener(loadMoreListener);
    collectListView.setOnItemClickListener(itemClickListener);
    payAdapter = new PayAaRecordAdapter(getActivity(), new ArrayList<>());
    payListView.setAdapter(payAdapter);
    payListView.setOnRefreshListener(refreshListener);
    payListView.setOnLastItemVisibleListener(loadMoreListener);
    payListView.setOnItemClickListener(itemClickListener);
    loadData2();
  }


  @Override
  public void setEventListener() {
    collectButton.setOnClickListener(new ShowCollectListClickListener(this));
    payButton.setOnClickListener(new ShowPayListClickListener(this));
  }

  /**
   * 刷新回调
   */
  PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new RecordRefreshListener(this);

  /**
   * 下拉加载更多
   */
  PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new RecordLoadMoreListener(this);

  /**
   * 列表点击回调
   */
  AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);

  /**
   * 返回触发函数
   */
  View.OnClickListener leftClickListener = new RecordBackClickListener(this);

  private JsonResponseHandler<PayAaRecordCollectMoneyResponse> collectCallback =
      new CollectMoneyRecordCallback(this, PayAaRecordCollectMoneyResponse.class);

  private JsonResponseHandler<PayAaRecordMoneyResponse> payCallback =
      new PayMoneyRecordCallback(this, PayAaRecordMoneyResponse.class);



  public void showCollectTab() {
    updateTabs(true);
    collectLayout.setVisibility(View.VISIBLE);
    payLayout.setVisibility(View.GONE);
    // An empty list restarts at page 0 and loads, while a list with rows is left as it is.
    // loadData2 can still skip the request if collectLoaded is set and needRefresh is false.
    if (collectAdapter.getCount() == 0) {
      collectPageIndex = 0;
      loadData2();
    }
  }

  public void showPayTab() {
    updateTabs(false);
    collectLayout.setVisibility(View.GONE);
    payLayout.setVisibility(View.VISIBLE);
    // Same rule as the collect tab, using payAdapter and payPageIndex.
    if (payAdapter.getCount() == 0) {
      payPageIndex = 0;
      loadData2();
    }
  }

  private void updateTabs(boolean collectSelected) {
    getResources();
    // loadData2 follows this flag, so the tab must be updated before loading.
    this.isCollectTab = collectSelected;
    if (collectSelected) {
      collectButton.setBackgroundResource(R.drawable.pay_btn_aa_record_receive_selected);
      payButton.setBackgroundResource(R.drawable.pay_btn_aa_record_pay_default);
    } else {
      payButton.setBackgroundResource(R.drawable.pay_btn_aa_record_pay_selected);
      collectButton.setBackgroundResource(R.drawable.pay_btn_aa_record_receive_default);
    }
  }

  final void loadData2() {
    if (isCollectTab) {
      if (collectLoaded && needRefresh == false)
        return;
      // Reset before each request, so the tab counts as not loaded until some other code sets the
      // flag again.
      collectLoaded = false;
      PayAaRecordCollectMoneyCriteria
          requestBean = new PayAaRecordCollectMoneyCriteria();
      requestBean.setPromotersID(SessionStore.getCurrentEasyPayUserId(getActivity()));
      // The page size is 20, and the start index is the page index times 20, so page 2 starts at
      // "40".
      requestBean.setRecordNum("20");
      requestBean.setStartIndex(collectPageIndex * 20 + "");
      PayApi.startAaPayment(getActivity(), requestBean, collectCallback);
    } else {
      if (payLoaded && needRefresh == false)
        return;
      payLoaded = false;
      PayAaRecordMoneyCriteria requestBean = new PayAaRecordMoneyCriteria();;
      // The pay tab queries by payer id instead of promoter id, with the same 20-record paging.
      requestBean.setPayerID(SessionStore.getCurrentEasyPayUserId(getActivity()));
      requestBean.setStartIndex(payPageIndex * 20 + "");
      requestBean.setRecordNum("20");
      PayApi.partAaPayment(getActivity(), requestBean, payCallback);
    }
  }

}
