/*
 * Shows the result of a completed sound-wave payment. getDataFromBefore copies the order number,
 * payer and merchant numbers, amount and time from the Intent, and initData writes them into the
 * text views. The finish button also asks the application's activity manager to close the scan
 * screen before this one finishes. The share button opens the share sheet, and the back key gets
 * no handling from this screen.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.MipcaCaptureActivity;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wave.R;
import com.dratania.ofa.log.Logger;

/**
 * 交易成功页面
 */
public class WaveSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnFinish;
	private TextView tvFlowId;
	private TextView tvReceiver;
	private TextView tvPayer;
	private TextView tvReceiverTime;
	private TextView tvTradeAmount;
	private Button btnShare;
	private CheckBox chbAdd; // 转入到通讯录
	/**
	 * Read from the "isNeedPwd" extra; it is true when the extra is missing.
	 */
	private boolean needPwd = true; // 是否需要重输密码

	private String orderNo;
	private String buyVcpNo; // 声波卡付款方
	private String sellVcpNo; // 商家虚拟号
	private String trsAmt; // 金额
	private String trsDate; // 支付时间

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wave_activity_success);
	}

	@Override
	public void getDataFromBefore() {
		orderNo = this.getIntent().getStringExtra("orderNo"); // 订单号
		buyVcpNo = this.getIntent().getStringExtra("buyVcpNo"); // 声波卡付款方
		sellVcpNo = this.getIntent().getStringExtra("sellVcpNo"); // 商家虚拟号
		trsAmt = this.getIntent().getStringExtra("trsAmt"); // 金额
		trsDate = this.getIntent().getStringExtra("trsDate"); // 支付时间
		needPwd = this.getIntent().getBooleanExtra("isNeedPwd", true);
		Logger.i("orderNo-" + orderNo + "\nbuyVcpNo-" + buyVcpNo
				+ "\nsellVcpNo-" + sellVcpNo + "\ntrsAmt-" + trsAmt
				+ "\ntrsDate-" + trsDate);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.base_transfer_deal);
		// Hiding the title bar's left button removes the on-screen way back as well.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		btnFinish = (Button) this.findViewById(R.id.pay_qr_btn_finish);
		tvFlowId = (TextView) this.findViewById(R.id.pay_qr_tv_flowid);
		tvReceiver = (TextView) this.findViewById(R.id.pay_qr_tv_receiver);
		tvPayer = (TextView) this.findViewById(R.id.pay_qr_tv_payer);
		tvReceiverTime = (TextView) this
				.findViewById(R.id.pay_qr_tv_receiver_time);
		tvTradeAmount = (TextView) this
				.findViewById(R.id.pay_qr_tv_trade_amount);
		btnShare = (Button) this.findViewById(R.id.pay_qr_btn_share);
		chbAdd = (CheckBox) this.findViewById(R.id.pay_qr_chb_add);
	}

	@Override
	public void setEventListener() {
		btnFinish.setOnClickListener(this);
		btnShare.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// super.initData runs first, then the Intent values are shown; a missing extra leaves its
		// view empty.
		super.initData();
		tvFlowId.setText(orderNo);// 订单号
		tvReceiver.setText(sellVcpNo);// 商家卡号
		tvPayer.setText(buyVcpNo); // 付款人卡号
		tvTradeAmount.setText(trsAmt); // 金额
		tvReceiverTime.setText(trsDate); // 成功时间
	}

	// 点击事件监听器

	@Override
	public void onClick(View view) {
		if (view == btnFinish) {// 完成
			// The scan activity is identified to the activity manager by its simple class name.
			BaseApplication baseapp = BaseApplication.getInstance();
			baseapp.getActivityManager().finishActivity(
					MipcaCaptureActivity.class.getSimpleName());
			if (needPwd) {
			}
			finish();
		} else if (view == btnShare) {// 分享

			ShareUtil.showShare(WaveSuccessActivity.this);
		}
	}

	/**
	 * super.onKeyDown is never called. Back returns false and every other key returns true, so the
	 * default back handling does not start here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 不做任何返回
			return false;
		}
		return true;
	}

}
