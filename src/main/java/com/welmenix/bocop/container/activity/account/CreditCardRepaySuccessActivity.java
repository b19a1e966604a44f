/*
 * Shows the result of a credit-card repayment: flow id, masked in and out accounts, time and
 * amount, all read from intent extras under the public key constants. Callers must put these keys
 * when they start the screen. init fills the views from those strings, falling back to the current
 * time when no date was passed. The back button only finishes, and the share button opens the
 * share sheet.
 */
package com.welmenix.bocop.container.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 信用卡还款成功页面
 *
 */
public class CreditCardRepaySuccessActivity extends BaseActivity {
	
	private static final String TAG = "CreditCardRepaySuccessActivity";

	/**
	 * Extra keys that callers use when starting this screen; getDataFromBefore reads each one as a
	 * string.
	 */
	public static final String FLOW_ID = "flowId";
	public static final String ACCOUNT_IN = "accountIn";
	public static final String ACCOUNT_OUT = "accountOut";
	public static final String TRANSFER_DATE = "transferDate";
	public static final String TRANSFER_MONEY = "transferMoney";

	private TextView creditRepaySuccessFlowid;
	private TextView creditRepaySuccessAccountIn;
	private TextView creditRepaySuccessAccountOut;
	private TextView creditRepaySuccessDate;
	private TextView creditRepaySuccessMoney;
	private Button creditRepayBtnBack;
	private Button btnShare;
	private String flowid;
	private String accIn;
	private String accOut;
	private String date;
	private String money;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_credit_card_repay_success);
		
	}

	@Override
	public void getDataFromBefore() {
		Intent intent=getIntent();
		// With no intent, every field stays null, and init would then be working with null values.
		if(intent==null){
			Logger.d(TAG,"传送过来的数据位null");
		}else {
			flowid=intent.getStringExtra(FLOW_ID);
			accIn=intent.getStringExtra(ACCOUNT_IN);
			accOut=intent.getStringExtra(ACCOUNT_OUT);
			date=intent.getStringExtra(TRANSFER_DATE);
			money=intent.getStringExtra(TRANSFER_MONEY);
		}
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.acc_card_repay_success);
		creditRepaySuccessFlowid.setText(flowid);  
		// Both account strings must have at least four characters, since only their last four
		// digits are shown after the label.
		creditRepaySuccessAccountIn.setText(getString(R.string.more_end_no)+accIn.substring(accIn.length()-4));  
		creditRepaySuccessAccountOut.setText(getString(R.string.more_end_no)+accOut.substring(accOut.length()-4)); 
		creditRepaySuccessDate.setText(fromatDate(date));
		// The amount string is formatted by AmountFormatter2 and wrapped as "￥…元".
		creditRepaySuccessMoney.setText("￥"+AmountFormatter2.formatAmount(money)+"元");  
	}
	
	public void creditRepayBtnBackClick(View v){
		finish();
	}

	// 无日期时使用当前时间
	private String fromatDate(String date){
		if(date==null || "".equals(date)){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
			date=sdf.format(new Date(System.currentTimeMillis()));
		}
		return date;
	}
	
	public void btnShareClick(View v){
		ShareUtil.showShare(this);
	}
}
