/*
 * Collects the extra credentials a payment needs (transaction password, SMS code and dynamic
 * token) and submits the payment. getDataFromBefore reads the authcode extra and takes the pay
 * criteria, card sequence and order from static members of WavePayInputActivity. init then uses
 * the authcode flags to show only the needed inputs, and if an SMS code is needed it requests one
 * at once. Text watchers keep the confirm button enabled only while every visible input is filled;
 * onClick checks the inputs again, copies them into the pay criteria, and either fetches a
 * password random first or calls the pay API directly. A static nested handler drives the resend
 * countdown shown on the SMS button.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.welmenix.bocop.container.wave.WaveApi;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * 手机口令界面
 * 
 */
public class WaveAuthCodeActivity extends BaseActivity implements
		View.OnClickListener {

	/** 父容器 */
	private LinearLayout mainLayout;
	/** 发送短信、手机口令动态口令父布局 */
	LinearLayout sendMsgLayout;
	/** 手机口令layout */
	private LinearLayout msgCodeLayout;
	/** 提示文字 */
	TextView noticeText;
	/** 手机口令输入框 */
	EditText msgCodeEdit;
	/** 交易密码 */
	BocopSipBox passwordBox;
	/** 动态口令输入框 */
	private EditText etokenEdit;
	/** 发送短信 */
	private Button sendSmsButton;
	/** 确定（提交支付） */
	private Button confirmButton;
	/** 认证要素 */
	private String authCode;
	/** 是否需要交易密码 */
	private boolean needPassword;
	/** 是否需要短信验证码 */
	private boolean needMsgCode;
	/** 是否需要动态口令 */
	private boolean needEtoken;
	/** 卡序列号 */
	private String cardSeq;

	/** 交易信息 */
	TransferInfo transferInfo;
	/** 下单返回 */
	private OrderEzDTOResponse orderResponse;
	/** 支付信息 */
	PayDTOCriteria payCriteria;
	/** 短信回调 */
	private JsonResponseHandler<SendSmsResponse> sendSmsCallback = new SmsSendCallback(
			this, SendSmsResponse.class);
	/** 交易密码key */
	private JsonResponseHandler<RandomResponse> randomCallback = new PasswordKeyCallback(
			this, RandomResponse.class);
	/** 支付接口回调 */
	private JsonResponseHandler<PayDTOResponse> payCallback = new TransferSuccessCallback2(
			this, PayDTOResponse.class);
	/** 短信监听 */
	private SmsCodeReader sessionMonitor;
	/** 当前界面上下文 */
	private static Context sharedContext;
	/** 商户名称 */
	String merchantName;
	/** 真实姓名 */
	String realName;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.wave_activity_auth_code);
	}

	@Override
	public void init() {
        // The field is static, so every instance shares whichever context was written here last.
        sharedContext=getContext();
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		sendMsgLayout = (LinearLayout) findViewById(R.id.ll_send_msg);
		msgCodeLayout = (LinearLayout) findViewById(R.id.ll_msg_code);
		noticeText = (TextView) findViewById(R.id.tv_message_notice);
		msgCodeEdit = (EditText) findViewById(R.id.et_msg_code);
		passwordBox = (BocopSipBox) findViewById(R.id.box_password);
		etokenEdit = (EditText) findViewById(R.id.et_etoken);
		sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
		confirmButton = (Button) findViewById(R.id.btn_confirm_security);
		passwordBox.setPasswordMaxLength(20);

		initViews();
		// configureVisibility reads authCode, cardSeq and orderResponse, so it relies on
		// getDataFromBefore having filled them; when the SMS flag is set it also fires the first
		// SMS request from here.
		configureVisibility();
	}

	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		authCode = getIntent().getStringExtra("authcode");
		
		// These three values come from static members of WavePayInputActivity rather than from the
		// intent, so that screen must have populated them; a null cardInfo throws on the next
		// line.
		payCriteria = WavePayInputActivity.buildPayCriteria();
		cardSeq = WavePayInputActivity.cardInfo.getCardSeq();
		orderResponse = WavePayInputActivity.orderResponse;
		merchantName = getIntent().getStringExtra("merchantName");
		realName = getIntent().getStringExtra("realname");
	}

	@Override
	public void setEventListener() {
		sendSmsButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// Watchers are attached only to inputs that are not GONE at this moment, so this must run
		// after configureVisibility. msgCodeEdit itself is never hidden (only its parent layout
		// is), so it always gets a watcher.
		watchInput(passwordBox);
		watchInput(msgCodeEdit);
		watchInput(etokenEdit);
	}

	/**
	 * 输入框内容监听
	 * 
	 * @param textEdit
	 */
	private void watchInput(EditText textEdit) {
		if (textEdit.getVisibility() != View.GONE) {
			textEdit.addTextChangedListener(new AuthCodeTextWatcher(this));
		}
	}

	/**
	 * 确认按钮状态
	 */
	final void updateSubmitEnabled() {
		// Each input counts as satisfied when it is hidden and otherwise needs at least one
		// character; for the SMS code the parent layout's visibility decides. Example: a visible,
		// empty password box gives false, so the button stays disabled whatever the other inputs
		// hold.
		boolean setEnable;
		// 交易密码
		setEnable = passwordBox.getVisibility() == View.GONE ? true : (passwordBox
				.getText().length() > 0);
		// 短信验证码
		setEnable = setEnable
				&& (msgCodeLayout.getVisibility() == View.GONE ? true
						: msgCodeEdit.getText().length() > 0);
		// 动态口令
		setEnable = setEnable
				&& (etokenEdit.getVisibility() == View.GONE ? true : etokenEdit
						.getText().length() > 0);
		if (setEnable) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// The reader is created here but only listens between onResume and onPause.
		sessionMonitor = new SmsCodeReader(this);
		getTitlebarView().setTitle(R.string.wave_validate);
		// 返回
		getTitlebarView().getLeftBtn().setOnClickListener(
				new AuthCodeCancelListener(this));

		passwordBox.setAnchorView(mainLayout);
	}

	/**
	 * 根据认证要素设置界面可见性
	 */
	private void configureVisibility() {
		// authCode is read as flag characters: index 1 is the password, 2 the SMS code and 3 the
		// token; index 0 is not read. For "0110" the password and SMS code are required and the
		// token is not. A null authcode, or one shorter than four characters, throws here.
		needPassword = "1".equals(authCode
				.substring(1, 2));
		needMsgCode = "1".equals(authCode
				.substring(2, 3));
		needEtoken = "1".equals(authCode
				.substring(3, 4));
		// 交易密码
		if (needPassword) {
			passwordBox.setVisibility(View.VISIBLE);
		} else {
			passwordBox.setVisibility(View.GONE);
		}
		// 短信验证码
		if (needMsgCode) {
			sendMsgLayout.setVisibility(View.VISIBLE);
			msgCodeLayout.setVisibility(View.VISIBLE);
			// The first SMS code is requested as soon as the SMS fields become visible, without a
			// button press.
			sendSms();
		} else {
			sendMsgLayout.setVisibility(View.GONE);
			msgCodeLayout.setVisibility(View.GONE);
		}
		// 动态口令
		if (needEtoken) {
			etokenEdit.setVisibility(View.VISIBLE);
		} else {
			etokenEdit.setVisibility(View.GONE);
		}

	}

	/**
	 * 获取短信验证码
	 */
	private void sendSms() {
		SendSmsCriteria criteria = new SendSmsCriteria();
		criteria.setCustNo(SessionStore
				.getCurrentEasyPayUserId(WaveAuthCodeActivity.this));
		criteria.setSystemFlag("vcp");
		criteria.setTransType("011");
		criteria.setCardSeq(cardSeq);
		// Re-formats the order amount to two decimals, e.g. "12.5" becomes "12.50" and ".5"
		// becomes "0.50"; a non-numeric amount makes parseDouble throw NumberFormatException.
		criteria.setTransAmt(new DecimalFormat("#0.00").format(Double
				.parseDouble(orderResponse.getTrsAmt())));
		criteria.setTransCur(orderResponse.getCcy());
		criteria.setSellVcpNo(orderResponse.getSellVcpNo());
		// The response is handled by sendSmsCallback; this method itself does not start the
		// countdown.
		BocApiRequests.getMobileCode(this, criteria, sendSmsCallback);
	}

	@Override
	public void onClick(View v) {
		if (v == sendSmsButton) { // 短信验证码
			sendSms();
		} else if (v == confirmButton) { // 提交
			passwordBox.hideSecurityKeyBoard();

			// Checks run in the order SMS code, token, password, and only the first failure is
			// shown as a toast; a flag that is false skips its check even when the field is empty.
			String code = msgCodeEdit.getText().toString();
			String password = passwordBox.getText().toString();
			String etoken = etokenEdit.getText().toString();
			// 验证短信验证码
			if (needMsgCode && TextHelper.isBlank(code)) {
				showShortToast(R.string.wave_code_empty_toast);
			}
			// 验证动态口令
			else if (needEtoken && TextHelper.isBlank(etoken)) {
				showShortToast(R.string.wave_input_etoken_code);
			}
			// 验证交易密码
			else if (needPassword && TextHelper.isBlank(password)) {
				showShortToast(R.string.wave_pwd_empty_toast);
			} else {
				// Only values whose flag is set are written into the shared payCriteria.
				if (needEtoken) {
					payCriteria.setToken(etoken);
				}
				if (needMsgCode) {
					payCriteria.setMobileVerifyCode(code);
				}
				// With a password, the submit goes through requestRandom, whose result is handled
				// by randomCallback; otherwise the payment is sent now.
				if (needPassword) { // 密码加密模块提交
					requestRandom();
				} else { // 不需要密码直接支付
					submitPayment(getContext(), payCriteria);
				}
			}
		}
	}

	/**
	 * 请求randomId
	 */
	private void requestRandom() {
		BocApiRequests.getRandomResult(this, randomCallback, true);
	}

	/**
	 * 提交支付
	 * 
	 * @param context
	 * @param criteria
	 */
	public void submitPayment(Context context, PayDTOCriteria criteria) {
		// The result of this call always goes to payCallback, whatever context is passed in.
		WaveApi.payDTO(context, criteria, payCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listening starts on every resume and is stopped in onPause, so it runs only while the
		// screen is in the foreground.
		sessionMonitor
				.startListening(new WaveAuthTextListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// 取消短信验证码监听器
		sessionMonitor.stopListening();
		// 取消计时
		countdownHandler.removeMessages(1);
		// Dropping the pending tick and then sending -1 re-enables the button and resets the count
		// to 60, so a countdown interrupted by a pause starts again from the full minute.
		countdownHandler.sendEmptyMessage(-1);
	}

	/** 计时时间 */
	private int countdownSeconds = 60;

	/**
	 * 开始计时
	 */
	final void startCountdown() {
		sendSmsButton.setEnabled(false);
		// Any positive what value starts the ticking; 20 matters here only because it is positive.
		countdownHandler.sendEmptyMessage(20);
	}

	/** 计时Handler */
	CountdownHandler countdownHandler = new CountdownHandler(this);

	/**
	 * 倒计时Handler
	 * 
	 */
	static class CountdownHandler extends Handler {
		/**
		 * A weak reference, so queued delayed messages do not keep the activity reachable.
		 */
		private WeakReference<WaveAuthCodeActivity> activityRef;

		public CountdownHandler(WaveAuthCodeActivity activity) {
			super();
			this.activityRef = new WeakReference<WaveAuthCodeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WaveAuthCodeActivity activity = activityRef.get();
			// 启动计时
			if (msg.what > 0) {
				// Each tick schedules the next one a second later, shows the current count and
				// then decrements it. Starting from 60, the label runs from 60 down to 0 (61
				// ticks); when the count reaches -1, the queued tick is removed and -1 is sent,
				// which re-enables the button and restores 60.
				Message msgdelay = new Message();
				msgdelay.what = 1;
				msgdelay.arg1 = activity.countdownSeconds;// 给60秒按钮字符串传值
				sendMessageDelayed(msgdelay, 1000);// 延时1000ms
				activity.sendSmsButton.setText("再次发送" + "(" + activity.countdownSeconds + ")");// 给按钮赋值
				activity.countdownSeconds--;// 时间递减
				if (activity.countdownSeconds == -1) {
					removeMessages(1);
					sendEmptyMessage(-1);
				}
			}
			// 停止计时
			else if (msg.what == -1) {
				activity.sendSmsButton.setEnabled(true);
				activity.sendSmsButton.setText(R.string.send_again);
				activity.countdownSeconds = 60;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 222 from a screen started from here is passed back to this screen's caller,
		// and this screen closes, so the code travels up the stack.
		if (resultCode == 222) {
			setResult(222);
			finish();
		}
	}

	

}
