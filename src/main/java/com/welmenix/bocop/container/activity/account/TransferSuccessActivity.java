/*
 * Shows a completed transfer from intent extras: the payer and receiver cards by their last four
 * digits, the formatted amount and the fee. The title-bar back button is rewired to
 * BackClickListener2, and the finish and share buttons end the screen or open the share sheet.
 */
package com.welmenix.bocop.container.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.CardUtils;

/**
 * 转账成功页面
 *
 */
public class TransferSuccessActivity extends BaseActivity {
	private Button btnFinish;
	private Button btnShare;	// 分享
	private TextView tvPayer;	// 付款方
	private TextView tvReceiver;// 收款方
	private TextView tvTradeAmount;	// 交易金额
	private TextView tvTradeFee;	// 手续费

	private String outCardNum;
	private String inCardNum;
	private String transferAccount;
	private String tracfee;
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_transfer_successful);
	}

	@Override
	public void getDataFromBefore() {
		outCardNum = getIntent().getStringExtra("outCardNum");
		inCardNum = getIntent().getStringExtra("inCardNum");
		transferAccount = getIntent().getStringExtra("transferAccount");
		tracfee = getIntent().getStringExtra("tracfee");
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.transfer_deal);
		// Replaces the title bar's default back handling with a listener built on this activity.
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener2(this));
	}

	@Override
	public void initData() {
		// Both card numbers must have at least four characters; only their last four digits are
		// put into the label format.
		tvPayer.setText(getString(R.string.bill_detail_last_number, outCardNum.substring(outCardNum.length() - 4, outCardNum.length())));
		tvReceiver.setText(getString(R.string.bill_detail_last_number, inCardNum.substring(inCardNum.length() - 4, inCardNum.length())));
		// The amount goes through CardUtils.formatAmount, but the fee is shown exactly as passed,
		// each followed by "元".
		tvTradeAmount.setText(CardUtils.formatAmount(transferAccount) + "元");
		tvTradeFee.setText(tracfee + "元");
	}

	public void btnFinishClick(View v) {
		this.finish();
	}

	public void btnShareClick(View v) {
		ShareUtil.showShare(this);
	}

}
