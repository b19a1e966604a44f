/*
 * Lists the bank cards bound to the signed-in user in a pull-to-refresh list that can be pulled
 * from either end. initData sends the first card query and attaches a BindCardAdapter over mData.
 * Each query is built from session and shared-preference values, and its reply goes to
 * BindCardsResponseListener. A pull from the top empties the list and starts again at page 1. A
 * pull from the bottom sends another query unless isLastPage is set, and RefreshHandler ends the
 * pull animation through the main looper.
 */
package com.welmenix.bocop.container.activity.ebank;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.BindCardAdapter;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.ebank.GetBindCardsCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.bean.ebank.BindCardInfoCriteria;
import com.welmenix.bocop.container.bean.ebank.GetBindCardsResponse;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView lvList;
	private Button btnNextStep;
	BindCardAdapter adapter;
	String mUserid;
	private static final int MSG_REFRESH_COMPLETE = 0;
	List<BindCardInfoCriteria> mData = new ArrayList<BindCardInfoCriteria>();
	/**
	 * Page counter sent as the paging field; it starts at 1 and onRefresh sets it back to 1 on a
	 * pull from the top.
	 */
	int mStartCount = 1;
	/**
	 * Checked only on a pull from the bottom; when true, no request is sent and the user sees a
	 * last-page toast instead.
	 */
	boolean isLastPage = false;
	private RefreshHandler mHandler = new RefreshHandler(this);
	private GetBindCardsCriteria cardsCriteria;

	private JsonResponseHandler<GetBindCardsResponse> waveTradeResponseListener = new BindCardsResponseListener(this,
			GetBindCardsResponse.class);

	JsonResponseHandler<ResultOnlyResponse> signCardResponse = new SignCardResponseListener(this, ResultOnlyResponse.class);

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.bind_bankcard_title);
		btnNextStep = (Button) findViewById(R.id.btn_nextstep);
		lvList = (PullToRefreshListView) findViewById(R.id.lv_cardlist);

		// BOTH lets onRefresh receive pulls from the start and from the end, which it tells apart
		// by getCurrentMode.
		lvList.setMode(PullToRefreshBase.Mode.BOTH);

	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_ebank_bind_bankcard);

	}

	@Override
	public void initData() {
		super.initData();
		mUserid = SessionStore.getCurrentEasyPayUserId(this);
		// Sends the query for the current mStartCount, which is 1 at this point; the adapter is
		// then bound to mData.
		buildDataFromHttp(mStartCount);

		adapter = new BindCardAdapter(this);
		adapter.setData(mData);
		lvList.setAdapter(adapter);
	}

	/**
	 * Builds a new criteria object on each call. The ticket, customer id and user id come from the
	 * spInfo preferences and the login name from SessionStore. The paging field is read from the
	 * mStartCount field.
	 */
	private void buildDataFromHttp(int startCount) {
		cardsCriteria = new GetBindCardsCriteria();
		cardsCriteria.setTicketValue(SharedPreferenceUtils.getStringValueFromSP("spInfo", "ticketValue"));
		cardsCriteria.setBocnetLoginName(SessionStore.getUid(this));
		cardsCriteria.setCardType("0");
		cardsCriteria.setPaging(String.valueOf(mStartCount));
		cardsCriteria.setPageNum("50");
		cardsCriteria.setChnlId("38");
		cardsCriteria.setCustId(SharedPreferenceUtils.getStringValueFromSP("spInfo", "cid"));
		cardsCriteria.setBocnetUserId(SharedPreferenceUtils.getStringValueFromSP("spInfo", "uid"));
		BocApiRequests.getNetBindCards(this, cardsCriteria, waveTradeResponseListener);
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		lvList.setOnRefreshListener(this);
		btnNextStep.setOnClickListener(new NextStepClickListener2(this));
		lvList.setOnLastItemVisibleListener(new ListRefreshListener(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			// Clearing the list and notifying before the request makes the old cards disappear at
			// once, and page 1 is then loaded afresh.
			mData.clear();
			mStartCount = 1;
			adapter.notifyDataSetChanged();
			buildDataFromHttp(mStartCount);
		} else {
			if (isLastPage) {
				// No request will finish this pull, so the refresh state is ended here with a zero
				// delay.
				showShortToast(R.string.wavepay_shopbill_lasttip);
				refreshImmediately(true);
			} else {
				buildDataFromHttp(mStartCount);
			}
		}
	}

	/**
	 * Posts MSG_REFRESH_COMPLETE to mHandler at once when immediately is true, or after 200 ms
	 * otherwise, so onRefreshComplete runs through the handler's looper.
	 */
	final void refreshImmediately(boolean immediately) {
		mHandler.sendEmptyMessageDelayed(MSG_REFRESH_COMPLETE, (immediately ? 0L : 200L));
	}

	/**
	 * Static and holding only a WeakReference, so queued messages do not keep the activity
	 * reachable.
	 */
	private static class RefreshHandler extends Handler {
		public RefreshHandler(BindBankCardActivity activity) {
			activityRef = new WeakReference<BindBankCardActivity>(activity);
		}

		WeakReference<BindBankCardActivity> activityRef;

		@Override
		public void handleMessage(Message msg) {
			BindBankCardActivity activity = activityRef.get();
			switch (msg.what) {
			case MSG_REFRESH_COMPLETE:
				activity.lvList.onRefreshComplete();
				break;
			}
		}
	}
}
