/*
 * Shows the user's saved transfer contacts in a pull-to-refresh list, ten records per page,
 * fetched through TransApi with results handled by queryCallback. In normal mode, tapping a row
 * returns that contact to the caller. In edit mode, tapping a row asks whether to delete it, and
 * deletion goes through deleteContact and deleteCallback. The title bar's right button switches
 * between the two modes. A local "AddNewLinkman" broadcast closes the screen, and
 * StopRefreshHandler ends the refresh animation.
 */
package com.welmenix.bocop.container.trans.activity;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.adapter.ContactsAdapter;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.bean.TransDelContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @description 转账联系人列表 
 *
 */
public class TransContactsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView>{
	
	/** 联系人下拉刷新列表 */
	private com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView contactsListView;
	/** 选择新联系人布局 */
	private LinearLayout selectNewContactLayout;
	/** 编辑按钮 */
	Button editButton;
	
	/**
	 * Created in init with receiverInfo and given the current mode whenever enterNormalMode or
	 * enterEditMode runs.
	 */
	ContactsAdapter contactsAdapter;
	
	/** 收款人信息 */
	private TransContactsInfo receiverInfo;
	
	/**
	 * Backing list for the rows. onItemClick and enterNormalMode read it, and a pull from the top
	 * clears it before reloading.
	 */
	ArrayList<TransContactsInfo> contactsList = new ArrayList<TransContactsInfo>();
	
	/**
	 * One-based page index sent as a string in each query. A pull from the top resets it to 1, but
	 * loadPage itself never changes it.
	 */
	int pageNum = 1;
	/**
	 * Checked on a pull from the bottom. When false, no request is sent and the "last page" toast
	 * is shown.
	 */
	boolean hasMore = true;
	
	/** 联系人模式：1 普通，2 编辑 */
	int mode = 1;
	
	/**
	 * Not read or written anywhere in this class.
	 */
	int lastIndex = -1;
    /** 下拉刷新停消息 */
    StopRefreshHandler handler = new StopRefreshHandler(this);

	@Override
	public int getPermission() {
		return 3;
	}
	
	@Override
	public void getDataFromBefore() {
		// The extra may be absent, in which case receiverInfo stays null when handed to the
		// adapter.
		receiverInfo = (TransContactsInfo)getIntent().getSerializableExtra("receiverInfo");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_select_contact);
	}

	/** 添加联系人按钮 */
	private TextView addContactsText; 
	
	@Override
	public void init() {

		getTitlebarView().setTitle(R.string.trans_contacts);
		editButton = getTitlebarView().getRightBtn();
		selectNewContactLayout = (LinearLayout) this.findViewById(R.id.trans_ll_select_new_contact);
		addContactsText = (TextView) this.findViewById(R.id.trans_tv_add_contacts);
		// The view lookups here must run before setEventListener, enterNormalMode or enterEditMode
		// touch these fields.
		contactsListView = (com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView) findViewById(R.id.trans_lv_contacts_info);
		
		finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("AddNewLinkman");
        // Not exported: only this app's own broadcasts reach it.
        AppReceivers.registerNotExported(this, finishReceiver, filter);
        contactsAdapter = new ContactsAdapter(this, receiverInfo);
        contactsListView.setAdapter(contactsAdapter);
        // BOTH enables pulling from the top (reload) and from the bottom (next page), and
        // onRefresh tells the two apart.
        contactsListView.setMode(com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.Mode.BOTH);
        // Runs after the adapter is attached, with pageNum still 1.
        loadPage(pageNum);
	}
	
	@Override
	public void setEventListener() {
		contactsListView.setOnRefreshListener(this);
		contactsListView.setOnItemClickListener((AdapterView.OnItemClickListener)this);

		editButton.setOnClickListener(new ContactsEditClickListener(this));
		selectNewContactLayout.setOnClickListener(new AddContactClickListener(this));
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top discards the current rows and shows an empty list at once. It then
        // requests page 1 again.
        if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
        	pageNum = 1;
        	contactsList.clear();
  			contactsAdapter.setContacts(contactsList);
			contactsAdapter.notifyDataSetChanged();
			loadPage(pageNum);
		}else {
			if(hasMore) {
				loadPage(pageNum);
			}else {
				showShortToast(R.string.wavepay_shopbill_lasttip);
                // No request is made, so the spinner would keep spinning. This posts an immediate
                // message to end it.
                scheduleRefresh(true);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long mid) {
		switch(mode) {
		case 1:
			Intent mIntent = new Intent();
			Bundle mBundle = new Bundle();
			// Rows are one position ahead of contactsList, so tapped position 1 reads
			// contactsList.get(0).
			mBundle.putSerializable("CommonUserInfo",contactsList.get(position-1));
			mIntent.putExtras(mBundle);
			// The caller receives the chosen contact under the "CommonUserInfo" key together with
			// result code 200.
			setResult(200, mIntent);
			finish();
			break;
		case 2:
			 // Only position is passed along, so ContactDeleteListener must apply the same one-row
			 // offset itself.
			 DialogFactory.createDialog(this, 
                     R.string.trans_delete_contacts, 
                     R.string.trans_delete_contacts_tips, 
                     new ContactDeleteListener(this,position)).show();
			break;
		}
	}
	
	  /**
	   * 延时发送一个消息，隐藏正在刷新的头
	   * 
	   * @param immediatly
	   *            是否立即执行
	   */
    private void scheduleRefresh(boolean immediatly) {
        // Message what 0 is the only one the handler acts on. Delay is 0 ms when immediate and 200
        // ms otherwise.
        handler.sendEmptyMessageDelayed(0, immediatly ? 0 : 200);
    }
	/** 接收添加新联系人广播 */
	private FinishReceiver finishReceiver;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in init.
		unregisterReceiver(finishReceiver);
		finishReceiver = null;
	}
	
	/**
	 * 加载联系人列表
	 */
	private void loadPage(int pageNum) {
		TransQueryContactsCriteria criteria = new TransQueryContactsCriteria();
		// Both the query and the delete identify the user by the current session's EasyPay user
		// id.
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setPagNum(String.valueOf(pageNum));
		criteria.setRecordNum("10");
		TransApi.requestQueryContacts(this, criteria, queryCallback);
	}
	
	
	/**
	 * 删除联系人
	 * @param contactsInfo
	 */
	private void deleteContact(TransContactsInfo contactsInfo) {
		TransDelContactsCriteria criteria = new TransDelContactsCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setContactName(contactsInfo.getContactName());
		criteria.setContactCardNoLast(contactsInfo.getContactCardNoLast());
		// When the bank name equals the literal shown, the bank number is sent as an empty string.
		// Otherwise the contact's own bank number is sent.
		if(contactsInfo.getContactBankName().equals("中国银行")) {
			criteria.setContactBankNo("");
		}else {
			criteria.setContactBankNo(contactsInfo.getContactBankNo());
		}
		TransApi.requestDelContacts(this, criteria, deleteCallback);
	}
	
	/**
	 * 转账查询联系人请求回调
	 */
	private JsonResponseHandler<TransQueryContactsResponse> queryCallback = new QueryContactsCallback(this, TransQueryContactsResponse.class);

	/**
	 * 删除联系人请求回调
	 */
	private JsonResponseHandler<ServiceResponseVCP> deleteCallback = new DeleteContactCallback(this, ServiceResponseVCP.class);

	/**
	   * 下拉刷新停消息处理类
	   */
    static class StopRefreshHandler extends Handler {
        /**
         * Weak reference, so a delayed message still queued cannot keep a finished activity alive.
         * handleMessage simply does nothing once it is cleared.
         */
        WeakReference<TransContactsListActivity> activityRef;

        StopRefreshHandler(TransContactsListActivity activity) {
            this.activityRef = new WeakReference<TransContactsListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TransContactsListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 0) {
                activity.contactsListView.onRefreshComplete();
            }
        }
    }
    /**
     * 进入普通状态
     */
    final void enterNormalMode(){
    	selectNewContactLayout.setEnabled(true);
		// Alpha 255 restores full opacity after enterEditMode dimmed these views to 140.
		selectNewContactLayout.getBackground().setAlpha(255);
		addContactsText.getCompoundDrawables()[0].setAlpha(255);
		addContactsText.setTextColor(Color.argb(255, 222,28,33));
		//判断当前联系人集合的大小,如果size为0,则编辑按钮不显示
		if(contactsList != null && contactsList.size() == 0){
			editButton.setVisibility(View.GONE);
		}else{
			editButton.setVisibility(View.VISIBLE);
			editButton.setBackgroundResource(R.drawable.trans_ic_edit);
		}
		
		mode = 1;
		contactsAdapter.setMode(mode);
    }
    
    /**
     * 进入编辑模式
     */
    final void enterEditMode(){
    	// Disables adding a contact while in edit mode, and dims the add row so the user can see
    	// it is disabled.
    	selectNewContactLayout.setEnabled(false);
		selectNewContactLayout.getBackground().setAlpha(140);
		addContactsText.getCompoundDrawables()[0].setAlpha(140);
		addContactsText.setTextColor(Color.argb(140, 222,28,33));
		
		editButton.setVisibility(View.VISIBLE);
		editButton.setBackgroundResource(R.drawable.trans_ic_cancel);
		mode = 2;
		contactsAdapter.setMode(mode);
    }
    
	/**
	 * 收到广播后关闭页面
	 */
	private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast matching the filter closes this screen without setting a result.
			finish();
		}
	}
    
	/** 编辑模式下按返回键回到普通模式 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// In edit mode, Back only returns to normal mode, and returning true consumes the key so
		// the screen stays open.
		if(mode != 1 && keyCode == KeyEvent.KEYCODE_BACK){
			enterNormalMode();
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
}
