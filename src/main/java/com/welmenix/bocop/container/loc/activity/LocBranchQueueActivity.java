/*
 * Shows one bank branch, read from the "branchInfo" intent extra, and lets the user open route
 * search or take a queue number there. setData fills in the name and address and starts the
 * business-info query. Each LocApi query reports to one of the handler objects that field
 * initializers create with this activity. On the queue button a logged-in user's id is stored in
 * uid and a user-info query follows, while a guest goes to the general reservation screen or sees
 * a toast. Both reservation screens are started for a result, so a successful return reloads the
 * branch form.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.loc.LocApi;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBusInfoCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBusInfoResponse;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryCurrentBranchFormCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryCurrentBranchFormResponse;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryVipCustomerInfoCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryVipCustomerInfoResponse;
import com.dratania.ofa.ui.BocopImageView;

/**
 * 网点排队查询引导网点信息界面
 */
public class LocBranchQueueActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set only by getDataFromBefore; setData, the queries and both reservation intents read it
	 * without a null check, so the starting intent must carry a "branchInfo" extra.
	 */
	private BranchInfo branchInfo;
	
	private BocopImageView branchIcon;
	private TextView branchNameView;
	private TextView branchLocationView;
	TextView queuePeopleView;
	private Button goThereButton;
	private Button queueButton;
	
	/**
	 * Easy-pay user id copied from SessionStore on each queue click by a logged-in user, then sent
	 * by queryUserInfo.
	 */
	private String uid;
	
	/**
	 * Customer and queue details that nothing in this class assigns; being package-private,
	 * same-package classes such as the response handlers can set them, and until then they are
	 * null.
	 */
	String mobile, cardType, cardNo, cusNumber, cusName, sex, custLevel,
	  spareText, bookDays;
	String[] busArray;
	/**
	 * Read only on the guest path of onClick: false opens reserveMain, true shows the
	 * opening-hours toast instead.
	 */
	boolean queueOpen;
	
	/**
	 * The two request codes differ so each reservation screen's result can be recognised, though
	 * onActivityResult treats both alike.
	 */
	private int reserveVipRequestCode = 11;
	private int reserveMainRequestCode = 12;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.loc_activity_branch_queue);
	}

	@Override
	public void getDataFromBefore() {
		Intent intent = getIntent();
		branchInfo = (BranchInfo) intent.getSerializableExtra("branchInfo");
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.loc_queue_branch_quene_info);
		// A cancelable loading dialog lets the user back out of a slow query.
		getLoadingDialog().setCancelable(true);
		branchIcon = (BocopImageView) findViewById(R.id.loc_biv_icon);
		goThereButton = (Button) findViewById(R.id.loc_btn_go_there);
		queueButton = (Button) findViewById(R.id.loc_btn_queue);
		branchNameView = (TextView) findViewById(R.id.loc_tv_branch_name);
		branchLocationView = (TextView) findViewById(R.id.loc_tv_branch_location);
		queuePeopleView = (TextView) findViewById(R.id.loc_tv_queue_people);
	}

	@Override
	public void setEventListener() {
		goThereButton.setOnClickListener(this);
		queueButton.setOnClickListener(this);
	}

	@Override
	public void setData() {
		// Relies on init having bound the views and getDataFromBefore having set branchInfo.
		branchNameView.setText(branchInfo.getBrchname());
		branchLocationView.setText(branchInfo.getAddr());
		loadBusInfo();
	}

	/**
	 * Asks for this branch's business info by its branch number; the reply goes to
	 * busInfoCallback.
	 */
	private void loadBusInfo() {
		LocQueryBusInfoCriteria criteria = new LocQueryBusInfoCriteria();
		criteria.setOrgNo(branchInfo.getBrchno());
		LocApi.queryBusinessInfo(this, criteria, busInfoCallback);
	}
	
	/**
	 * Queries the current queue form for this branch with a fixed customer level code; the userId
	 * argument is sent in the business type field, and the reply goes to branchFormCallback.
	 */
	final void loadBranchForm(String userId) {
		LocQueryCurrentBranchFormCriteria criteria = new LocQueryCurrentBranchFormCriteria();
		criteria.setCustLevel("00");
		criteria.setOrgNo(branchInfo.getBrchno());
		criteria.setBusType(userId);
		LocApi.queryCurrentBranchForm(this, criteria, branchFormCallback);
	}
	
	@Override
	public void onClick(View v) {
		if (v == goThereButton) {//去这里
			Intent intent = new Intent(this, LocRouteSearchActivity.class);
			intent.putExtra("branchInfo", branchInfo);
			startActivity(intent);
		} else if (v == queueButton) {//排队取号
			// Login state decides the path: logged-in users go through the user-info query, guests
			// go straight to the reservation branch below.
			if (SessionStore.isLoggedIn(this)) {
				uid = SessionStore.getCurrentEasyPayUserId(this);
				queryUserInfo();
			} else {
				if (!queueOpen) {
					reserveMain();//用户未登录，进入预约界面。
				} else {
					showShortToast("当日9:00-17:00间才可排队取号");
				}
			}
		}
	}
	
	/**
	 * Packs the customer fields into a LocOrderBusinessCriteria passed as the "vipInfo" extra,
	 * together with branch name, bookDays and busArray, and waits for a result under
	 * reserveVipRequestCode.
	 */
	final void reserveVip() {//VIP预约界面。
		Intent intent = new Intent(this, LocReserveVipActivity.class);
		LocOrderBusinessCriteria criteria = new LocOrderBusinessCriteria();
		criteria.setOrgNo(branchInfo.getBrchno());
		criteria.setCardNo(cardNo);
		criteria.setCardType(cardType);
		criteria.setCusNumber(cusNumber);
		criteria.setCusName(cusName);
		criteria.setSex(sex);
		criteria.setCustLevel(custLevel);
		criteria.setOrderMobile(mobile);
		intent.putExtra("branchName", branchInfo.getBrchname());
		intent.putExtra("bookDays", bookDays);
		intent.putExtra("busArray", busArray);
		intent.putExtra("vipInfo", criteria);
		startActivityForResult(intent, reserveVipRequestCode);
	}
	
	/**
	 * Starts the general reservation screen with branch name, branch number and busArray; telPhone
	 * is added only when mobile is non-null.
	 */
	final void reserveMain() {//普通用户预约界面。
		Intent intent = new Intent(this, LocReserveMainActivity.class);
		intent.putExtra("branchName", branchInfo.getBrchname());
		intent.putExtra("brchno", branchInfo.getBrchno());
		intent.putExtra("busArray", busArray);
		if (mobile != null) {
			intent.putExtra("telPhone", mobile);
		}
		startActivityForResult(intent, reserveMainRequestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from either reservation screen refreshes the queue form; cancelled or
		// unrelated results are ignored.
		if (resultCode == RESULT_OK 
				&& (requestCode == reserveVipRequestCode || requestCode == reserveMainRequestCode)) {
			loadBranchForm("");
		}
	}
	
	/**
	 * Looks up the stored uid through LocApi, passing both extra flags as true; userInfoCallback
	 * receives the reply.
	 */
	private void queryUserInfo() {
		EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
		criteria.setUid(uid);
		LocApi.queryEzucUserInfo(this, criteria, userInfoCallback, true, true);
	}

	/**
	 * Queries VIP customer data by certificate type and number, with both org fields fixed to the
	 * same code; vipInfoCallback handles the reply.
	 */
	final void loadVipInfo(String certType, String certNo) {
		LocQueryVipCustomerInfoCriteria criteria = new LocQueryVipCustomerInfoCriteria();
		criteria.setOrgidt("12");
		criteria.setProOrg("12");
		criteria.setCertType(certType);
		criteria.setCertNo(certNo);
		LocApi.queryVipCustomers(this, criteria, vipInfoCallback);
	}
	
	final void querySysDate() {
		LocApi.querySysDate(this, sysDateCallback, true, true);
	}
	
	/**
	 * Field initializers run before any lifecycle method, so every handler exists before a query
	 * can use it; each gets this activity and the response class to parse into.
	 */
	private JsonResponseHandler<LocQueryBusInfoResponse> busInfoCallback 
			= new BusInfoQueryCallback(this, LocQueryBusInfoResponse.class);
	
	private JsonResponseHandler<LocQueryCurrentBranchFormResponse> branchFormCallback 
			= new CurrentQueueNumberCallback(this, LocQueryCurrentBranchFormResponse.class); 

	private JsonResponseHandler<UserInfoResponse> userInfoCallback
			= new UserInfoCallback(this, UserInfoResponse.class);
	
	private JsonResponseHandler<LocQueryVipCustomerInfoResponse> vipInfoCallback 
			= new VipCustomerInfoCallback(this, LocQueryVipCustomerInfoResponse.class);

	private JsonResponseHandler<SysDateResponse> sysDateCallback
			= new SysDateCallback(this, SysDateResponse.class);
}
