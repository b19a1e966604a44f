/*
 * Lists the user's cards so that one can be chosen as the transfer account. init builds
 * CardListAdapter with the user name taken from the intent and requests the card list, whose reply
 * is handled by mCardListInfoResponseHandler. Taps on rows go to CardItemClickListener.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.widget.ListView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.transfer.CardListAdapter;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.http.BaseHttpEngine;
import com.welmenix.bocop.container.request.CardListRequest;

/**
 * 选择转账账户页面
 */
public class SelectTurnToCardActivity extends BaseActivity {
	private ListView lvCardList;
	String mUserName;
	String lmtamt;
	CardListAdapter adapter;
	
	private SelectTurnToCardActivity mContext;
	private String mUserId;
	private ResponseHandler<CardListInfo> mCardListInfoResponseHandler =

	new CardListResponseHandler(this, CardListInfo.class);

	@Override
	public int getPermission() {

		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_select_turnto_card);

	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.select_turn_to_card);
		mContext = this;
		// The user id is read once here and reused by queryCardList for the request.
		mUserId = BaseHttpEngine.getUserId(mContext);
		// The adapter receives whatever mUserName holds at this point, so getDataFromBefore must
		// already have read the intent.
		adapter = new CardListAdapter(mContext,mUserName);
		lvCardList.setAdapter(adapter);
		queryCardList();
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		mUserName = getIntent().getStringExtra("mUserName");
		// Both extras are plain strings and are null when the caller did not supply them.
		lmtamt = getIntent().getStringExtra("lmtamt");
	}

	/**
	 * 查询卡列表
	 * */
		private void queryCardList() {
			CardListInfoCriteria mCriteria = new CardListInfoCriteria();
			mCriteria.setUserid(mUserId);
			// Only the first page is requested; this screen never queries later pages.
			mCriteria.setPageno("1");
			CardListRequest.send(this, mCriteria, mCardListInfoResponseHandler,true,true);
		}
	@Override
	public void setEventListener() {
		super.setEventListener();
		lvCardList.setOnItemClickListener(new CardItemClickListener(this));
	}
}
