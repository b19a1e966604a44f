/*
 * Changes a virtual card's single-transaction limit from a new amount, an SMS code and a password
 * typed on the secure keyboard. Validation and requests go to HceCardLimitSetPresenter, which
 * reports back through the IHceCardLimitSetView methods here. On confirm the presenter gets the
 * raw inputs. getRandomResultSuccess then encrypts the password with the received key and asks the
 * presenter to set the limit. On success the new amount is returned as this activity's result. A
 * TimeHandler keeps a 60-second countdown on the SMS button, sharing the time field with
 * stopTimerMsg.
 */
package com.welmenix.bocop.container.hce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardLimitSetView;
import com.welmenix.bocop.container.hce.presenter.HceCardLimitSetPresenter;
import com.dratania.ofa.utils.StringUtils;
import com.cfca.mobile.log.CodeException;

import java.lang.ref.WeakReference;

/**
 * 设置 虚拟卡单笔消费限额
 */
public class HceCardLimitSetActivity extends BaseActivity implements View.OnClickListener, IHceCardLimitSetView {

	/** 标题栏左部按钮及标题 **/
	private ImageButton btnLeft;
	private TextView tvTitle;
	/** 序列控件安全键盘 */
	private BocopSipBox sboxPassword;
	/** 序列控件认证结果 */
	private SipResult mSipResult;
	/** 短信验证码输入框  **/
	private EditText etotpinput;
	/** 获取短信验证码的按钮和显示短信验证码已发送的信息   **/
	private Button btngetotp;
	private TextView tvotpsend;
	/** 显示 真实卡号的TextView */
	private TextView tvrealCardNo;
	/** 显示 虚拟卡号的TextView */
	private TextView tvcloudCardNo;
	/** 虚拟卡单笔支付限额设置  **/
	EditText etSingleLimit;
	/** 主页 页面的序列控件包裹的线性布局 **/
	private LinearLayout llyHceCardLimit;
	/** 确定按钮 **/
	private Button btnConfirm;
	/** Presenter **/
	private HceCardLimitSetPresenter hceCardLimitSetPresenter;

	@Override
	public void init() {
		tvTitle.setText(getResources().getText(R.string.hce_cardSet_limit));
		//传入的参数是虚拟卡和实体卡的卡号、手机号以及单笔限额
		timeHandler = new TimeHandler(this);
		Intent intent = getIntent();
		if ( intent == null) {
			// Without an intent the presenter gets null card numbers and phone, and the card
			// number views are left unset.
			hceCardLimitSetPresenter = new HceCardLimitSetPresenter(this, this, null, null, null);
			return;
		}
		String realCardId = intent.getStringExtra("mainCardNo");
		String cloudCardNo = intent.getStringExtra("hceCardNo");
		String phoneNo = intent.getStringExtra("phoneNo");
		hceCardLimitSetPresenter = new HceCardLimitSetPresenter(this, this, realCardId, cloudCardNo, phoneNo);
		//云卡号卡号用虚拟卡号的后4位组成星号形式
		if (StringUtils.isEmpty(cloudCardNo) || cloudCardNo.length() <= 4) {
			tvcloudCardNo.setText(cloudCardNo);
		} else {
			cloudCardNo = "**** **** **** " + cloudCardNo.substring(cloudCardNo.length()-4);
			tvcloudCardNo.setText(cloudCardNo);
		}
		// Unlike the cloud number, this needs mainCardNo non-null with at least four characters,
		// or substring throws.
		realCardId = "**** **** **** " + realCardId.substring(realCardId.length()-4, realCardId.length());
		tvrealCardNo.setText(realCardId);
		String singleLimt = getIntent().getStringExtra("singleTransactionAmountLimit");
		//显示当前单笔限额（去掉末尾两位）
		etSingleLimit.setHint("最高1000元");
		// Drops the last two characters, e.g. "100000" shows as "1000"; needs a non-null extra of
		// length at least 2. Success appends "00" back.
		singleLimt = singleLimt.substring(0,singleLimt.length()-2);
		etSingleLimit.setText(singleLimt);
		// Puts the cursor after the prefilled amount.
		etSingleLimit.setSelection(singleLimt.length());
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.hce_activity_limitset);
		//布局初始化，标题的按钮及标题
		btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
		//虚拟卡号及实体卡号
		tvcloudCardNo = (TextView) findViewById(R.id.tv_hce_cloud_cardNo);
		tvrealCardNo = (TextView) findViewById(R.id.tv_hce_real_cardNo);
		//单笔限额的EditText
		etSingleLimit = (EditText) findViewById(R.id.et_singleTran_limit);
		etotpinput = (EditText) findViewById(R.id.et_otp_input);
		llyHceCardLimit = (LinearLayout) findViewById(R.id.lly_hce_card_limit);
		//获取短信按钮和短信信息展示
		btngetotp = (Button) findViewById(R.id.btn_getphonemsg);
		tvotpsend = (TextView) findViewById(R.id.tv_otp_send);
		//确定按钮
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		//安全小键盘
		sboxPassword = (BocopSipBox) findViewById(R.id.sbox_phonepw_input);
		sboxPassword.setKeyBoardType(1);// 设置键盘类型
		sboxPassword.setPasswordMaxLength(6);// 设置密码最大长度
		// The secure keyboard is shown anchored above this wrapper layout.
		sboxPassword.setAnchorView(llyHceCardLimit);// 设置软键盘挂在哪个view之上

		etSingleLimit.setKeyListener(new CardLimitKeyListener(this));
		etSingleLimit.addTextChangedListener(new CardLimitTextWatcher(this));
		etSingleLimit.setOnEditorActionListener(new CardLimitEditorActionListener(this));
		etSingleLimit.setOnClickListener(new CardLimitFocusClickListener(this));
	}

	@Override
	public void setEventListener() {
		//确定 /获取验证码的监听
		btnConfirm.setOnClickListener(this);
		btngetotp.setOnClickListener(this);
		// 标题的按钮
		btnLeft.setOnClickListener(this);
	}

	/**************************计时器部分********************************/
	/**开始发短信*/
	private void sendTimerMsg(){
		// Disabled first so further taps cannot start a second countdown while one runs.
		btngetotp.setEnabled(false);
		// Any positive what enters the countdown branch; the shown seconds come from the time
		// field, not from what.
		timeHandler.sendEmptyMessage(60);
	}

	/**结果重置*/
	 @Override
	 public void stopTimerMsg(){
		 btngetotp.setEnabled(true);
		 btngetotp.setText(R.string.send_again);
		 // Restored to 60 so the next countdown starts full.
		 time = 60;
	 }

	 /** 倒计时剩余秒数 */
	 private int time = 60;
	 /** 倒计时　handler */
	 private TimeHandler timeHandler;

	 /**倒计时的handler*/
	static class TimeHandler extends Handler {

		/**
		 * Weak reference so queued delayed messages do not keep a closed activity alive; a cleared
		 * reference makes the message a no-op.
		 */
		private WeakReference<HceCardLimitSetActivity> activityRef;

		public TimeHandler(HceCardLimitSetActivity activity){
			this.activityRef = new WeakReference<HceCardLimitSetActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			HceCardLimitSetActivity activity = activityRef.get();
			if(activity != null){
				if (msg.what > 0) {
					// Schedules the next tick first, using time before the decrement. Trace:
					// showing 1 leaves time 0; the next tick shows 0, leaves time -1 and posts -1
					// at once. The delayed what=0 message then matches neither branch and is
					// ignored.
					sendEmptyMessageDelayed(activity.time, 1000);
					activity.btngetotp.setText(activity.getString(R.string.wavepay_send_sms, activity.time));
					activity.time--;
					if (activity.time == -1) {
						sendEmptyMessage(-1);
					}

				} else if (msg.what == -1) {
					// Same reset as stopTimerMsg.
					activity.btngetotp.setEnabled(true);
					activity.btngetotp.setText(R.string.send_again);
					activity.time = 60;
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimerMsg();
		// Removes every pending tick so nothing touches the views after destruction.
		timeHandler.removeCallbacksAndMessages(null);
	}

	/**************************计时器部分结束********************************/

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btngetotp) {
			// 获取短信按钮
			sendTimerMsg();
			// The countdown starts before the SMS request. stopTimerMsg overrides a view-interface
			// method, so code holding the view can reset the button.
			hceCardLimitSetPresenter.getHceMsg();
		} else if (v == btnConfirm) {
			//确定按钮：将单笔限额、验证码和密码交给Presenter处理
			String singleLimit = etSingleLimit.getText().toString().trim();
			// Only the limit is trimmed; all three raw strings are checked in confirmHandle.
			String otpNo = etotpinput.getText().toString();
			String mSbData = sboxPassword.getText().toString();
			hceCardLimitSetPresenter.confirmHandle(singleLimit, otpNo, mSbData);
		}
	}

	@Override
	public void showShortToastResDataNull() {
		showShortToast(R.string.hce_res_data_is_null);
	}

	@Override
	public void hceSgnlTransAmntLmtSuccess() {
		//设置成功，返回新的单笔限额
		Intent intent = new Intent();
		// Appends "00" to undo the truncation made in init, e.g. input "500" returns "50000" under
		// "amountLimit" with RESULT_OK.
		intent.putExtra("amountLimit",etSingleLimit.getText().toString().trim()+"00");
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	@Override
	public void getHceMsgSuccess(String cardNo) {
		tvotpsend.setVisibility(View.VISIBLE);
		// For values of four characters or fewer, the notice becomes visible but its text is left
		// unchanged.
		if(cardNo.length() > 4){
			tvotpsend.setText("已向尾号为"+cardNo.substring(cardNo.length()-4)+"的手机发送短信验证码");
		}
	}

	@Override
	public void getRandomResultSuccess(String randomKey) {
		// The random key must be set before getValue, which builds the encrypted SipResult sent to
		// hceLimitSet.
		sboxPassword.setRandomKey_S(randomKey);
		try {
			mSipResult = sboxPassword.getValue();
			// 请求设置虚拟卡单笔消费限额
			hceCardLimitSetPresenter.hceLimitSet(mSipResult);
		} catch (CodeException e) {
			// On failure hceLimitSet is not called, and the loading dialog is dismissed here.
			showShortToast(R.string.hce_credit_query_pwd_error);
			dismissLoadingDialog();
		}
	}

	@Override
	public void showToastHceQueryPasswordError() {
		showShortToast(R.string.hce_query_password_error);
	}

	@Override
	public void showToastHceSmsGetFail() {
		showShortToast(R.string.hce_sms_get_fail);
	}

	@Override
	public void hintDebitCardCannotSetLimit() {
		showShortToast(getResources().getString(R.string.hce_not_limit));
	}


	@Override
	public void hintInputMoney() {
		showShortToast(getResources().getString(R.string.hce_please_input_money));
	}

	@Override
	public void hintInputEBankQueryPwd() {
		showShortToast(getResources().getString(R.string.hce_phonepw_input));
	}

	@Override
	public void hintInputPhoneMsg() {
		showShortToast(getResources().getString(R.string.hce_str_phonemsg));
	}

	@Override
	public void hintInputRightPhoneMsg() {
		showShortToast(R.string.hce_hint_input_sms);
	}

	@Override
	public void hintMoneyBeyondZero() {
		showShortToast(getResources().getString(R.string.hce_amount_no_zero));
	}

	@Override
	public void hintSingleLimitAtMost(int singleMostTransLimit) {
		// The limit integer is appended directly to the message text, e.g. the text followed by
		// "1000".
		showLongToast(getResources().getString(R.string.hce_single_quota_most) + singleMostTransLimit);
	}
}
