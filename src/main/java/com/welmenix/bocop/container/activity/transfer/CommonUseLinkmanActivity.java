/*
 * Shows the user's saved transfer payees in a paged pull-to-refresh list, lets the user pick one
 * to return to the caller, and lets the user delete entries. Paging state lives in currentPage,
 * isLoadMore and linkmans. init sends the first page query, and onRefresh either restarts from
 * page 1 or asks for the next page. mCurrMode switches the same list between picking and deleting;
 * it is toggled through the title bar button and the back key, and both switch methods keep the
 * adapter's mode in step. Contact and delete replies come back through the two ResponseHandler
 * fields, and refreshImmediately ends the pull animation through RefreshHandler.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.transfer.LinkmanListAdapter;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.transfer.CommonUserInfo;
import com.welmenix.bocop.container.bean.transfer.DelContactsCriteria;
import com.welmenix.bocop.container.bean.transfer.TransContactCriteria;
import com.welmenix.bocop.container.bean.transfer.TransContactResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.http.BaseHttpEngine;
import com.welmenix.bocop.container.request.transfer.BocopModule;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.Mode;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.welmenix.bocop.container.view.pulltorefresh.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 类说明:常用收款人
 */
public class CommonUseLinkmanActivity extends BaseActivity implements
		OnItemClickListener, OnRefreshListener<ListView> {

	Button btnRight;
	private LinearLayout llTurnToNewLinkman;
	private TextView tvAddContacts;
	/**
	 * Closes this screen when an "AddNewLinkman" broadcast arrives; it is registered in init and
	 * unregistered in onDestroy.
	 */
	private FinishReceiver receiver;
	private static PullToRefreshListView lvLinkmanInfo;
	LinkmanListAdapter adapter;

	private CommonUserInfo mReceiverUserInfo;

	// 已经查询到的常用联系人
	ArrayList<CommonUserInfo> linkmans = new ArrayList<CommonUserInfo>();
	
	/**
	 * Page number for the next contact query; pages start at 1.
	 */
	int currentPage = 1;
	/**
	 * When false, pulling from the end shows the last-page toast instead of sending a query.
	 */
	boolean isLoadMore = true;

	public static final int MODE_NORMAL = 1;
	public static final int MODE_DELETE = 2;
	int mCurrMode = MODE_NORMAL;// 标识当前模式
	/**
	 * -1 means no deletion is pending.
	 */
	int delPosition = -1;// 删除联系人位置

	/**
	 * RefreshHandler holds only a weak reference to the activity, so a delayed message does not
	 * keep the activity reachable.
	 */
	RefreshHandler myHandler = new RefreshHandler(this);
	private static final int MSG_REFRESH_COMPLETE = 0;
	private ResponseHandler<TransContactResponse> contactResponseHandler = new ContactResponseHandler(
			this, TransContactResponse.class);// 常用联系人

	private ResponseHandler<ResultOnlyResponse> delResponseHandler = new DelContactResponseHandler(
			this, ResultOnlyResponse.class);// 删除常用联系人

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_account_select_linkman_new);
	}

	@Override
	public void init() {
		startInject();

		getTitlebarView().setTitle(R.string.common_use_linkman);
		btnRight = getTitlebarView().getRightBtn();

		receiver = new FinishReceiver();
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("AddNewLinkman");
		// Not exported: only this app's own broadcasts reach it.
		AppReceivers.registerNotExported(this, receiver, mIntentFilter);

		// The adapter receives whatever mReceiverUserInfo holds at this point, so
		// getDataFromBefore must already have read it from the intent.
		adapter = new LinkmanListAdapter(this,mReceiverUserInfo);
		lvLinkmanInfo.setAdapter(adapter);
		// Mode.BOTH allows pulling from the start to reload and from the end to load more,
		// matching the two branches of onRefresh.
		lvLinkmanInfo.setMode(Mode.BOTH);
		queryContact(currentPage);
		
	}

	@Override
	public void getDataFromBefore() {
		mReceiverUserInfo = (CommonUserInfo) getIntent().getSerializableExtra("receiverInfo");
	}
	
	@Override
	public void setEventListener() {
		super.setEventListener();
		lvLinkmanInfo.setOnRefreshListener(this);
		lvLinkmanInfo.setOnItemClickListener(this);

		btnRight.setOnClickListener(new EditModeClickListener(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull from the start resets to page 1 and empties both the list and the adapter before
		// querying, so stale rows are not mixed with the fresh first page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			currentPage = 1;
			linkmans.clear();
			adapter.setData(linkmans);
			adapter.notifyDataSetChanged();
			queryContact(currentPage);
		} else {
			if (isLoadMore) {
				queryContact(currentPage);
			} else {
				// There are no more pages, but the refresh indicator is still showing, so it is
				// closed with zero delay.
				showShortToast(R.string.wavepay_shopbill_lasttip);
				refreshImmediately(true);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (mCurrMode) {

		case MODE_NORMAL:

			Intent data = new Intent();
			Bundle bundle = new Bundle();
			// The list position is reduced by one before indexing linkmans, so tapping position 1
			// returns linkmans.get(0). The contact goes back to the caller under "CommonUserInfo"
			// with result code 200.
			bundle.putSerializable("CommonUserInfo", 
					linkmans.get(position - 1));
			data.putExtras(bundle);
			setResult(200, data);
			finish();

			break;

		case MODE_DELETE:

			// Deleting waits for the user's confirmation; the tapped position is handed to
			// DeleteConfirmListener.
			ConfirmDialog
					.create(this, R.string.delete_contacts,
							R.string.delete_contacts_tips,new DeleteConfirmListener(this,position)).show();
			break;
		}
	}

	/**
	 * Posts MSG_REFRESH_COMPLETE with no delay or with a 200 ms delay; RefreshHandler then calls
	 * onRefreshComplete on the list.
	 */
	final void refreshImmediately(boolean isImmediately) {
		myHandler.sendEmptyMessageDelayed(MSG_REFRESH_COMPLETE,
				isImmediately ? 0 : 200);
	}

	static class RefreshHandler extends Handler {
		WeakReference<CommonUseLinkmanActivity> activityRef;

		RefreshHandler(CommonUseLinkmanActivity activity) {
			activityRef = new WeakReference<CommonUseLinkmanActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_REFRESH_COMPLETE) {
				lvLinkmanInfo.onRefreshComplete();
			}
		}
	}

	public void llTurnToNewLinkmanClick(View v) {
				startActivity(new Intent(this, AddNewLinkmanActivity.class));
	}

	private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with the registration in init, so the receiver does not outlive
		// the activity.
		unregisterReceiver(receiver);
		receiver = null;
	}

	private void queryContact(int pageNo) {
		TransContactCriteria mCriteria = new TransContactCriteria();
		mCriteria.setUserid(BaseHttpEngine.getUserId(this));
		// Each request asks for 10 records of the given page, with both numbers sent as strings.
		mCriteria.setPagnum(String.valueOf(pageNo));
		mCriteria.setRecordnum("10");
		BocopModule.query(this, mCriteria, contactResponseHandler);
	}

	/**
	 * 删除常用联系人
	 * */
	final void delCommonUserInfo(CommonUserInfo info) {
		// The entry to delete is identified by the user id together with the contact's card
		// number, user name and rcvbak value.
		DelContactsCriteria mCriteria = new DelContactsCriteria();
		mCriteria.setUserid(BaseHttpEngine.getUserId(this));
		mCriteria.setCardno(info.getCardno());
		mCriteria.setUsername(info.getUsername());
		mCriteria.setRcvbak(info.getRcvbak());
		BocopModule.query(this, mCriteria, delResponseHandler);
	}

	/**
	 * 切换到普通模式
	 * */
	final void switchToNormalMode() {
		llTurnToNewLinkman.setEnabled(true);

		// Full alpha 255 restores the add-contact row; delete mode dims it to 140 and disables it,
		// so no contact can be added while deleting.
		llTurnToNewLinkman.getBackground().setAlpha(255);
		tvAddContacts.getCompoundDrawables()[0].setAlpha(255);
		tvAddContacts.setTextColor(Color.argb(255, 222, 28, 33));

		// The edit button is hidden when there are no contacts, because there is nothing to
		// delete; otherwise it shows the edit icon.
		if (linkmans != null && linkmans.size() == 0) {
			btnRight.setVisibility(View.GONE);
		} else {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setBackgroundResource(R.drawable.trans_ic_edit);
		}
		mCurrMode = MODE_NORMAL;
		adapter.setMode(mCurrMode);
	}

	/**
	 * 切换到删除模式
	 * */
	final void switchToDelMode() {
		llTurnToNewLinkman.setEnabled(false);

		llTurnToNewLinkman.getBackground().setAlpha(140);
		tvAddContacts.getCompoundDrawables()[0].setAlpha(140);
		tvAddContacts.setTextColor(Color.argb(140, 222, 28, 33));

		// In delete mode the right button stays visible and shows the cancel icon instead of the
		// edit icon.
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundResource(R.drawable.trans_ic_cancel);
		mCurrMode = MODE_DELETE;
		adapter.setMode(mCurrMode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventReturn = true;
		// In delete mode, Back only returns to normal mode and consumes the key. In normal mode it
		// falls through to the default handling, which can close the screen.
		if (mCurrMode != MODE_NORMAL && keyCode == KeyEvent.KEYCODE_BACK) {
			switchToNormalMode();
		} else {
			eventReturn = super.onKeyDown(keyCode, event);
		}
		return eventReturn;
	}

}
