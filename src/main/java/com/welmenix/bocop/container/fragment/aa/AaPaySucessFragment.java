/*
 * Shows the receipt of a completed AA payment, built from an AaPaySucExtra stored under
 * "extraParam" in the arguments: payer and receiver as name plus card number, the time and the
 * amount. The finish button and the title's back button go through listener objects built with
 * this fragment. finishActivity closes the current activity and opens the home screen, and
 * addContcts does the same before sending a request to save the receiver as a contact. The add
 * checkbox is made visible only when the receiver is not already a contact.
 */
package com.welmenix.bocop.container.fragment.aa;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeActivity;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.aa.AaPaySucExtra;
import com.welmenix.bocop.container.bean.transfer.AddContactsCriteria;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;

/**AA支付成功的界面
 */
public class AaPaySucessFragment extends BaseFragment{
	/**
	 * Cleared in onDestroy only while it still points at the instance being destroyed.
	 */
	private static AaPaySucessFragment mFragment;
	
	/************************* 参数部分 **********************************/
	boolean isContacts;
	CheckBox chbAdd;
	private String rcvCardnum;
	private String rcvUsername;
	private String rcvUserid;
	
	private String payCardnum;
	private String payUsername;
	
	private String trandate;
	private String amount;

	/************************** 界面控件 ********************************/
	private TextView tvTradeAmount;
	private TextView tvReceiverTime;
	private Button btnFinish;			//返回主页面
	private Button btnShare;			//分享
	private TextView tvReceiver;
	private TextView tvPayer;

	
	/************************* 回调 ****************************/
	//  添加常用联系人的回调
	private ResponseHandler<ResultOnlyResponse> addContactsResponseHandler = new AddContactsCallback(
			this, ResultOnlyResponse.class);

	/**
	 * Shared instance until it is destroyed, so values from the previous payment stay until init
	 * reads new arguments.
	 */
	public static AaPaySucessFragment getInstance() {
		synchronized (AaPaySucessFragment.class) {
			if (mFragment == null) {
				mFragment = new AaPaySucessFragment();
			}
			return mFragment;
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_aa_pay_success, container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (AaPaySucessFragment.class) {
			if (mFragment == this) {
				mFragment = null;
			}
		}
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle("AA付款成功");
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));
		Bundle bundle = getArguments();
		if (bundle != null){
			// The bundle must carry "extraParam"; each field below is copied from it.
			AaPaySucExtra extral = (AaPaySucExtra) bundle.getSerializable("extraParam");
			isContacts = extral.isContacts();
			rcvCardnum = extral.getTargetAccount();
			rcvUsername	= extral.getTargetName();
			rcvUserid = extral.getTargetUserid();
			payCardnum = extral.getMyAccount();
			payUsername = extral.getMyName();
			trandate = extral.getTime();
			amount = extral.getAmount();
			
			// Visibility is only ever set to visible here; when the receiver is already a contact,
			// the checkbox keeps its visibility from the layout.
			if (!isContacts){
				chbAdd.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void setData() {
		// Each party reads as the formatted name, a space, then the formatted card number.
		String payer = CardUtils.formatName(getActivity(), payUsername)
				+ " " + CardUtils.formatCardNo(getActivity(), payCardnum);
		String receiver = CardUtils.formatName(getActivity(), rcvUsername)
				+ " " + CardUtils.formatCardNo(getActivity(), rcvCardnum);
		tvReceiver.setText(receiver);
		tvPayer.setText(payer);
		tvReceiverTime.setText(trandate);
		// The amount is shown as passed with 元 appended, such as "25.00元".
		tvTradeAmount.setText(amount+"元");
	}
	

	
	@Override
	public void setEventListener() {
		// Only the finish button is wired here; init sets the back button's listener.
		btnFinish.setOnClickListener(new FinishClickListener(this));
	}
	
	/****************************** 点击事件 *************************/
	
	/**
	 * 添加到常用联系人
	 */
	final void addContcts() {
		AddContactsCriteria addCriteria = new AddContactsCriteria();

		addCriteria
				.setUserid(UserIdProvider.getUserId(getActivity()));
		addCriteria.setCardno(rcvCardnum);
		addCriteria.setUsername(rcvUsername);
		addCriteria.setOtherUserid(rcvUserid);

		// 返回主界面,再执行请求
		finishActivity();
		BalanceService.addContacts(getActivity(), addCriteria,
				addContactsResponseHandler);
	}
	
	final void finishActivity() {
		getActivity().finish();
		// The finishing activity still serves as the context that starts HomeActivity.
		startActivity(new Intent(getActivity(), HomeActivity.class));
	}
	
	/**
	 * 分享
	 */
	public void btnShareClick(View v){
		// Opens the share panel from the current activity.
		ShareUtil.showShare(getActivity());
	}
}
