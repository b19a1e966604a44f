/*
 * Collects the second check for a transfer and hands it to TransferPresenter. The uiType extra
 * picks the form: 1 shows only the secure password box, 2 adds the SMS code rows and starts a
 * resend countdown at once, and 3 adds the e-token field. CountdownHandler runs the 60-second
 * timer on sendSmsButton, and onSipReady cuts it short. setPair packs the transfer details into
 * JSON and opens TransferSuccessActivity for result. A RESULT_OK or 222 from that page is passed
 * back to this page's caller.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.mvp.presenter.TransferPresenter;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;
import com.cfca.mobile.log.CodeException;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 转账验证页面
 *
 */
public class TransMsgCodeActivity extends BaseActivity implements
		View.OnClickListener, TransSipView {
	/**
	 * Created in setLayout before any view exists. It holds the activity weakly, so its delayed
	 * ticks can outlive the page without keeping it alive.
	 */
	CountdownHandler handler;

	/**
	 * Copies the transfer details from the launching intent. A missing string extra comes back
	 * null, so the uItype extra must be present: updateFieldVisibility, initData,
	 * updateConfirmState and onClick all call equals on uiType.
	 */
	private void init_data() {
		Intent intent = getIntent();
		money = intent.getStringExtra("money");
		outLmtAmt = intent.getStringExtra("outLmtamt");
		outRealName = intent.getStringExtra("outRealName");
		outCardNumber = intent.getStringExtra("outCardNumber");
		rcvCardNumber = intent.getStringExtra("rcvCardNumber");
		rcvRealName = intent.getStringExtra("rcvRealName");
		codeType = intent.getStringExtra("codeType");
		showEtoken = intent.getBooleanExtra("showEtoken", false);
		rcvBankId = intent.getStringExtra("rcvBankId");
		rcvBankName = intent.getStringExtra("rcvBankName");
		// If the extra is absent, isOther keeps its field default of false.
		isOther = intent.getBooleanExtra("isOther", isOther);
		uiType = intent.getStringExtra("uItype");
		smsMoney = intent.getStringExtra("SMSmoney");
		smsNum = intent.getStringExtra("SMSNum");
	}

	/**
	 * 初始化控件
	 */
	private void init_view() {
		getTitlebarView().setTitle(R.string.check);

		sipBox = (BocopSipBox) findViewById(R.id.pwdbox);
		phoneShowLayout = (LinearLayout) findViewById(R.id.trans_ll_phonnumber_show);
		phoneLayout = (LinearLayout) findViewById(R.id.trans_ll_phonnumber_1);
		etokenEdit = (EditText) findViewById(R.id.trans_et_etoken);
		wholeLayout = (LinearLayout) findViewById(R.id.whole);
		noticeText = (TextView) findViewById(R.id.trans_tv_message_notice);
		cardSecurityEdit = (EditText) findViewById(R.id.trans_et_cardsecurity);

		sendSmsButton = (Button) findViewById(R.id.trans_btn_send_sms);
		confirmButton = (Button) findViewById(R.id.trans_btn_confirm_security);
		
		sendSmsButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		sipBox.setAnchorView(wholeLayout);
		// The secure box accepts 8 to 20 characters.
		sipBox.setPasswordMinLength(8);
		sipBox.setPasswordMaxLength(20);

		// The map starts empty and is filled only by setPair, just before navigating.
		params = new HashMap<String, String>();

		// The SMS field, the password box and the e-token field each get their own watcher and
		// share this activity as click listener.
		bindEditText(cardSecurityEdit);
		bindEditText(sipBox);// pwd sipbox
		bindEditText(etokenEdit);
	}

	@Override
	public void setLayout() {
		// The handler is built before the layout so that initSip can post to it later from
		// initData.
		handler = new CountdownHandler(this);

		setTitleContentView(R.layout.trans_activity_msg_code);
	}

	@Override
	public int getPermission() {
		return 0;
	}

	// 密码输入框
	private BocopSipBox sipBox;
	// 参数
	private HashMap<String, String> params;
	private SmsCodeReader smsListener;
	private String userId;
	// 手机号显示区域
	private LinearLayout phoneShowLayout = null;
	private TextView noticeText = null;
	// 短信验证码输入框
	EditText cardSecurityEdit = null;
	private EditText etokenEdit = null;
	// 发送短信验证码按钮
	private Button sendSmsButton = null;
	// 确定按钮
	private Button confirmButton = null;
	private String pendingInput = "";
	// 出账限额
	private String outLmtAmt = "";
	// 出账卡号
	private String outCardNumber = "";
	// 出账人
	private String outRealName = "";
	// 是否显示E令Layout标志
	private boolean showEtoken = false;

	// 金额
	private String money = "";

	/**
	 * Seconds left on the resend button. CountdownHandler shows the value, then decrements it, and
	 * sets it back to 60 when the timer ends.
	 */
	private int countdown = 60;
	private boolean sendEnabled = true;
	private LinearLayout phoneLayout;
	private LinearLayout wholeLayout;

	private String smsMoney;
	private String smsNum;

	private String uiType;
	private String codeType;

	private boolean isOther = false;
	private TransferPresenter presenter;
	private String rcvCardNumber;
	private String rcvRealName;
	private String rcvBankId;
	private String rcvBankName;

	@Override
	public void getDataFromBefore() {
		init_data();
	}

	@Override
	public void init() {
		init_view();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new listener is registered on every resume and stopped in onPause. This relies on
		// smsListener, which initData creates.
		smsListener
				.startListening(new TransMsgCodeResultListener(TransMsgCodeActivity.this));
		updateFieldVisibility();
	}

	/**
	 * Applies uiType to the optional rows. 1 hides the e-token field and both phone rows, 2 shows
	 * the phone rows, and 3 shows the e-token field. Any other value leaves the layout as
	 * inflated.
	 */
	private void updateFieldVisibility() {
		if (uiType.equals("1")) {
			etokenEdit.setVisibility(View.GONE);
			phoneShowLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);

		} else if (uiType.equals("2")) {
			etokenEdit.setVisibility(View.GONE);
			phoneShowLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.VISIBLE);

		} else if (uiType.equals("3")) {
			etokenEdit.setVisibility(View.VISIBLE);
			phoneShowLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void initData() {

		// This needs sipBox from init_view and uiType from init_data, so both must have run before
		// it.
		Intent intent = getIntent();
		presenter = new TransferPresenter(this);
		presenter.loadExtras(intent, sipBox);

		smsListener = new SmsCodeReader(this);
		userId = SessionStore.getCurrentEasyPayUserId(TransMsgCodeActivity.this);
		// The SMS code field gets its own key listener in place of its default one.
		cardSecurityEdit.setKeyListener(new TransMsgCodeKeyListener(this));

		if (uiType.equals("2")) {
			// Characters 3 to 6 are masked, so "13800001234" becomes "138****1234". A number shorter
			// than 7 characters is shown as it is, and none as empty.
			String smsNum3 = smsNum == null ? "" : smsNum;
			if (smsNum3.length() >= 7) {
				String smsNum1 = smsNum.substring(0, 3);
				String smsNum2 = smsNum.substring(7, smsNum.length());
				smsNum3 = smsNum1 + "****" + smsNum2;
			}
			String securityText = "已向"+smsNum3+getResources().getString(R.string.base_pay_security);
			SpannableStringBuilder style=new SpannableStringBuilder(securityText); 
			
			// The red span starts at 2 to skip the two-character prefix 已向 and covers exactly the
			// masked number. For 138****1234 (11 characters) it spans indexes 2 to 13.
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_dark)),2,smsNum3.length()+2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			noticeText.setText(style);
			noticeText.setVisibility(View.VISIBLE);
			phoneShowLayout.setVisibility(View.VISIBLE);
			showShortToast("短信验证码已发往您的手机，请注意查看！");
			
			// For the SMS form the countdown starts straight away, since the notice says the code
			// was already sent.
			initSip();
		}
		// The confirm button starts disabled for every form. updateConfirmState is the method that
		// enables it.
		confirmButton.setEnabled(false);
	}

	@Override
	public void initSip() {
		// Locks the resend button and posts a positive what value, which CountdownHandler treats
		// as a tick. The first tick shows 60.
		sendSmsButton.setEnabled(false);
		handler.sendEmptyMessage(20);
	}

	@Override
	public void onSipReady() {
		// Drops the pending tick (what 10) and posts -1. That message re-enables the button, shows
		// the resend text and resets countdown to 60.
		handler.removeMessages(10);
		handler.sendEmptyMessage(-1);
	}

	public void bindEditText(EditText editText) {
		editText.addTextChangedListener(new TransMsgCodeInputWatcher(this));
		editText.setOnClickListener(this);
	}

	/**
	 * With an empty secure box this always disables confirm. When the box holds text, form 1
	 * enables it at once and form 2 checks the box a second time. Form 3 also needs e-token text.
	 * In this branch the method only ever enables the button.
	 */
	public void updateConfirmState() {
		if (!(StringUtils.isEmpty(sipBox.getText().toString()))) {
			if(uiType.equals("1")){
				confirmButton.setEnabled(true);
			}
			if (uiType.equals("2") && !(StringUtils.isEmpty(sipBox.getText().toString()))) {
				confirmButton.setEnabled(true);
			}
			if (uiType.equals("3")&& !(StringUtils.isEmpty(etokenEdit.getText().toString()))) {
				confirmButton.setEnabled(true);
			}
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View view) {
		// 发送短信验证码
		if (view == sendSmsButton) {
			// Asks the presenter to send a new SMS code.
			presenter.sendSmsCode(this);

		} else if (view == confirmButton) {
			Logger.d("点击付款");
			// SMS form: after trimming, the code must be exactly 6 characters. Any other length,
			// not only an empty field, gets the empty-code toast.
			if (uiType.equals("2")) {
				String pwd = cardSecurityEdit.getText().toString().trim();
				Logger.d("input Pwd length ---->" + pwd.length());
				if (pwd.length() == 6) {
					presenter.requestRandom(this);
				} else {
					showShortToast("短信验证码不能为空！");
				}
			} else if(uiType.equals("3")){
				if(TextHelper.isBlank(etokenEdit.getText().toString().trim())){
					showShortToast("输入不正确，请检查您的输入！");
				}else{
					presenter.requestRandom(this);
				}
			} else {
				// Form 1, and any other uiType, goes straight to the presenter.
				presenter.requestRandom(this);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either result code from the success page is passed back unchanged and closes this page,
		// so the caller sees the outcome of the whole chain.
		if (resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
		if (resultCode == 222){
			setResult(222);
			finish();
		}
	}



	@Override
	public void setPair(String dealTime, String fee) {
		Logger.w("jumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccessjumpInnerTransSuccess");
		TransferInfo info = new TransferInfo();
		info.setInCardNum(rcvCardNumber);
		info.setTargetName(rcvRealName);
		info.setOutCardNum(outCardNumber);
		info.setPayName(outRealName);
		info.setTrandate(dealTime);
		info.setTransferAccount(money);
		info.setTracfee(fee);
		info.setContacts(true);
		info.setBankname("中国银行");
		info.setBankid(rcvBankId);
		info.setFrom("innertrade");
		Logger.w("mRcvBankName" + rcvBankName + "mRcvBankId" + rcvBankId);
		Logger.w(info.toString());
		params.put("transferinfo", new Gson().toJson(info));
		ProtocolRouter.navigateWithParamsForResult(this, "TransferSuccessActivity", params ,222);
	}

	@Override
	protected void onPause() {
		super.onPause();
		smsListener.stopListening();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown first. removeCallbacksAndMessages(null) then clears every queued
		// message, so the handler does not touch views after destruction.
		onSipReady();

		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	// TransSipView 回调
	@Override
	public void setHint(String msg) {
		showShortToast(msg);
	}

	@Override
	public void onSipResult(String msg, String number) {
		SpannableStringBuilder style=new SpannableStringBuilder(msg); 
		
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_default_text_red_dark)),2,number.length()+2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		noticeText.setText(style);
		noticeText.setVisibility(View.VISIBLE);
		phoneShowLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public SipResult signData(String mRandom) {
		SipResult result;
		sipBox.setRandomKey_S(mRandom);
		try {
			result = sipBox.getValue();
		} catch (CodeException exception) {
			showShortToast(R.string.randomFormatErr2);
			return null;
		}
		return result;
	}

	@Override
	public String getInputValue() {
		return etokenEdit.getText().toString().trim();
	}
	
	@Override
	public String getSipCert() {
		return cardSecurityEdit.getText().toString().trim();
	}

	@Override
	public String getSipId() {
		return getResources().getString(R.string.base_pay_security);
	}

	// / Inner Class
	static class CountdownHandler extends Handler {
		private WeakReference<TransMsgCodeActivity> activityRef;

		public CountdownHandler(TransMsgCodeActivity activity) {
			activityRef = new WeakReference<TransMsgCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may already be collected while a delayed tick is queued. In that case
			// the message is dropped and no new tick is scheduled.
			TransMsgCodeActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			if (msg.what > 0) {
				Message mess = new Message();
				mess.what = 10;
				mess.arg1 = activity.countdown;
				sendMessageDelayed(mess, 1000);

				activity.sendSmsButton.setText(activity.getString(R.string.wavepay_send_sms,
						activity.countdown));
				activity.countdown--;

				Logger.e("WavePayMsgCodeActivity outer.time == "
						+ activity.countdown);

				if (activity.countdown == -1) {
					this.removeMessages(10);
					this.sendEmptyMessage(-1);
				}
			} else if (msg.what == -1) {
				activity.sendSmsButton.setEnabled(true);
				activity.sendSmsButton.setText(R.string.send_again);
				activity.countdown = 60;
			}
		}

	}

}
