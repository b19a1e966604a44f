/*
 * Lists the user's bank cards so one can be chosen as the paying account. init creates an empty
 * card list and an adapter, attaches the adapter, then requests the card list for the session
 * user; SelectPayCardHandler receives the reply, and item taps go to
 * SelectPayCardItemClickListener. The limit amount from the previous page is kept package-private
 * for those classes.
 */
package com.welmenix.bocop.container.trans.activity;

import android.widget.ListView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransSelectPayCardActivity extends BaseActivity {
	private ListView cardListView;
	List<CardInfo> cardInfos;
	CardAdapter cardAdapter;

	private String custNo;
	private String userName;
	/**
	 * Read from the "lmtamt" extra; null when the extra is absent.
	 */
	String limitAmount;

	private JsonResponseHandler<CardListInfoResponse> cardListCallback;

	public TransSelectPayCardActivity() {
		cardListCallback = new SelectPayCardHandler(this,
				CardListInfoResponse.class);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		userName = getIntent().getStringExtra("mUserName");
		limitAmount = getIntent().getStringExtra("lmtamt");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_select_out_card);
	}

	@Override
	public void init() {
		// 设置系统顶部的标题
		getTitlebarView().setTitle(R.string.trans_select_pay_account);
		cardListView = (ListView) findViewById(R.id.trans_lv_card_list);
		// A new empty list is created on each init, and the adapter is built without it.
		cardInfos = new ArrayList<CardInfo>();

		// Stored on the activity, while queryCardList reads the session user id again itself.
		custNo = SessionStore.getCurrentEasyPayUserId(this);

		cardAdapter = new CardAdapter(this);
		cardListView.setAdapter(cardAdapter);

		// 请求客户账户
		queryCardList();

	}

	@Override
	public void setEventListener() {
		cardListView.setOnItemClickListener(new SelectPayCardItemClickListener(this));
	}


	/**
	 * 查询卡列表信息.
	 */
	private void queryCardList() {
		CardListInfoCriteria cardListInfoCriteria = new CardListInfoCriteria();
		// Every filter is sent as an empty string except ElecCardFlag, which is sent as the value
		// "2" as given.
		cardListInfoCriteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		cardListInfoCriteria.setBindType("");
		cardListInfoCriteria.setBankId("");
		cardListInfoCriteria.setDefCard("");
		cardListInfoCriteria.setFastPay("");
		cardListInfoCriteria.setAuthOrg("");
		cardListInfoCriteria.setOrderType("");
		cardListInfoCriteria.setElecCardFlag("2");
		cardListInfoCriteria.setOrderFlag("");
		// The two true flags are passed to BocApiRequests as given.
		BocApiRequests.queryCardListInfo(this, cardListInfoCriteria, cardListCallback, true, true);

	}
}
