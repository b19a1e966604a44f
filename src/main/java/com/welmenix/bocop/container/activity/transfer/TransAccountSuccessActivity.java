/*
 * Shows the result page of a finished transfer. getDataFromBefore copies the receiver, payer,
 * amount, fee, time and bank values out of the launching intent into fields, and setData writes
 * them into the text views. When the receiver is not yet a saved contact, a check box is shown,
 * and finishing with it checked sends an add-contact request. Both the finish button and the back
 * key close through finishActivity.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.transfer.AddContactsCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.transfer.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;

public class TransAccountSuccessActivity extends BaseActivity{

	private Button btnFinish;
	private Button btnShare;
	private String rcvBankId; // 收款银行
	private String rcvBankName;
	private String receiverName; // 收款人名
	private String receiverNumber; // 收款人账号
	private String payer; // 付款账号

	private String tradeFee;
	private String tradeAmount;
	private String receiveTime;
	private boolean isContacts;

	private TextView tvPayer;
	private TextView tvReceiver;
	private TextView tvReceiverTime;
	private TextView tvTradeAmount;
	private TextView tvTradeFee;

	private LinearLayout llTransferOther;
	private CheckBox chbAdd; // 是否添加到常用收款人账号

	/** 其他行转账  提示 */
	private TextView tvOtherReceiverTime, tvPrompt;

	/**
	 * Receives the reply to the request sent by addContcts; it is created once, with this activity
	 * and the ResultOnlyResponse class.
	 */
	private ResponseHandler<ResultOnlyResponse> addContactsResponseHandler = new AddContactsCallback(
			TransAccountSuccessActivity.this, ResultOnlyResponse.class);

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_common_success_finish);
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		receiverName = getIntent().getStringExtra("receiverName");
		receiverNumber = getIntent().getStringExtra("receiverNumber");
		payer = getIntent().getStringExtra("payer");
		receiveTime = getIntent().getStringExtra("receiveTime");
		tradeAmount = getIntent().getStringExtra("tradeAmount");
		tradeFee = getIntent().getStringExtra("tracfee");
		isContacts = getIntent().getBooleanExtra("isContacts", false);// 该收款账号是否已经存在于通讯录中
		rcvBankId = getIntent().getStringExtra("rcvbankId");
		rcvBankName = getIntent().getStringExtra("rcvbankName");// 收款银行
	}


	@Override
	public void init() {
		startInject();
		tvPrompt = (TextView) findViewById(R.id.tv_prompt);
		getTitlebarView().setTitle(R.string.str_transfer_success_1);
		
		// With no receiving bank name, the prompt about other-bank transfers is hidden.
		if(StringUtils.isEmpty(rcvBankName)){
			tvPrompt.setVisibility(View.GONE);
		}
	}

	@Override
	public void setData() {
		// isContacts comes from the intent; btnFinishClick checks the same flag before reading the
		// box.
		if (!isContacts) {
			chbAdd.setVisibility(View.VISIBLE);
		}
		// receiverNumber must be non-null and at least four characters long, since its last four
		// are cut out; e.g. "6222000011112222" is shown as the formatted name followed by "
		// 尾号2222".
		tvReceiver.setText(CardUtils.formatName(TransAccountSuccessActivity.this,
				receiverName)
				+ "  尾号"
				+ receiverNumber.substring(receiverNumber.length() - 4,
						receiverNumber.length()));
		tvPayer.setText(payer);
		// An eight-character time goes through formatDate, and any other value, including null or
		// empty, goes through formatTime; both branches set the same fixed text for other-bank
		// arrival time.
		if (StringUtils.isNotEmpty(receiveTime)
				&& receiveTime.length() == 8) {
			String str = StringUtils.formatDate(receiveTime);
			tvReceiverTime.setText(str);
			tvOtherReceiverTime.setText(R.string.transfer_other_time_value_1);
		} else {
			tvReceiverTime.setText(StringUtils.formatTime(receiveTime));
			tvOtherReceiverTime.setText(R.string.transfer_other_time_value_1);
		}
		tvTradeAmount.setText(CardUtils.formatAmount(tradeAmount)
				+ getResources().getString(R.string.yuan));
		tvTradeFee.setText(tradeFee + "元");
	}

	/**
	 * 完成
	 * 
	 * @param v
	 */
	public void btnFinishClick(View v) {
		
		// The request is sent only for a receiver who is not yet a contact and whose box is
		// checked, and it is sent before the screen closes.
		if (!isContacts) {
			if (chbAdd.isChecked()) {
				addContcts();
			}
		}
		finishActivity();
	}
	
	/**
	 * Drops the transfer entry screen and the message-code screen from the application helper by
	 * their simple class names, then finishes this page.
	 */
	private void finishActivity(){
		IApplication applicaiton = (IApplication) this.getApplication();
		applicaiton.getHelper().removeActivity(TransAccountActivity.class.getSimpleName());
		applicaiton.getHelper().removeActivity(WavePayMsgCodeActivity.class.getSimpleName());
		this.finish();
	}

	/**
	 * 分享
	 * 
	 * @param v
	 */
	public void btnShareClick(View v) {
		 ShareUtil.showShare(TransAccountSuccessActivity.this);
	}
	
	/**
	 * 新增到常用收款账号
	 */
	private void addContcts() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		criteria.setUserid(UserIdProvider
				.getUserId(TransAccountSuccessActivity.this));
		criteria.setCardno(receiverNumber);
		criteria.setUsername(receiverName);
		criteria.setRcvbak(rcvBankId);
		criteria.setRcvname(rcvBankName);
		BalanceService.addContacts(TransAccountSuccessActivity.this, criteria,
				addContactsResponseHandler);
	}
	
	/**
	 * 按返回键时
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false, so the event is reported as unhandled; only the back key runs
		// finishActivity first.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finishActivity();
		}
		return false;
    }
	
	
}
