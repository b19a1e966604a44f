/*
 * Sets a single-transaction amount limit for a cloud-pay card tied to a main card. The user enters
 * a limit, a card password in a secure input box, and an SMS code. The OTP button asks the server
 * to send that code and starts a 60-second countdown kept by TimeHandler. Confirm checks the
 * inputs, fetches a server random string, and encrypts the password against it. It then sends the
 * limit request, and a success opens HceCardInfoActivity. The calls must follow this order: the
 * random response sets serverRandom and mSipResult, and hceLimitSet reads both.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Context;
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

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.hce.CheckCreditCardPassReq;
import com.welmenix.bocop.container.bean.hce.HceRandomNumReq;
import com.welmenix.bocop.container.bean.hce.HceRandomResponse;
import com.welmenix.bocop.container.bean.hce.HceSendChitReq;
import com.welmenix.bocop.container.bean.hce.HceSendChitResp;
import com.welmenix.bocop.container.bean.hce.HceSgnlTransAmntLmtReq;
import com.welmenix.bocop.container.bean.hce.HceSgnlTransAmntLmtResp;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.HceRequest;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.BocopSipBox;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * hce卡限额设置页面
 * 
 */
public class HceCardLimitSet extends BaseActivity implements View.OnClickListener {
	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnConfirm;
	private Button btngetotp;
	private TextView tvcloudCardNo;
	private TextView tvrealCardNo;
	private String mainCardNo; // 主卡卡号
	private String hceCardNo; // 云闪付卡号
	String phoneNo;
	private LinearLayout llyHceCardLimit;
	BocopSipBox sboxPassword;
	EditText etlimitinput;
	private EditText etotpinput;
	TextView tvotpsend;
	/**
	 * What codes for TimeHandler: any positive value is a countdown tick, and MSG_CLEAR ends the
	 * countdown.
	 */
	private static final int MSG_CLEAR = -1;
	private static final int MSG_TIMING = 1;
	private TimeHandler timeHandler;
	/**
	 * Seconds left on the OTP countdown; a clear message resets it to 60.
	 */
	private int time = 60;
	/**
	 * False only when CardUtils reports card type "01"; checkInputInfo then refuses to set a
	 * limit.
	 */
	private boolean isCreditCard = true;
	String serverRandom;
	SipResult mSipResult;
	public static final String msg = "";



	@Override
	public void init() {
		// mContext is static, so it refers to whichever instance ran init last; the request calls
		// and the success handler use it.
		mContext = this;
		tvTitle.setText(getResources().getText(R.string.hce_cardSet_limit));
		timeHandler = new TimeHandler(this);
		if(getIntent() != null) {
			mainCardNo = getIntent().getStringExtra("mainCardNo");
			hceCardNo = getIntent().getStringExtra("hceCardNo");
			phoneNo = getIntent().getStringExtra("phoneNo");
			//判断是否为信用卡
			tvcloudCardNo.setText(hceCardNo);
			// Only the last four digits are shown, e.g. "1234567890123456" becomes "**** **** ****
			// 3456". mainCardNo must be non-null and have at least four characters, or this line
			// throws.
			tvrealCardNo.setText("**** **** **** " + mainCardNo.substring(mainCardNo.length() - 4, mainCardNo.length()));
			//卡片类型 01 为借记卡
			if("01".equals(CardUtils.getCardType(mainCardNo))){
				//借记卡
				isCreditCard = false;
			} else {
				isCreditCard = true;
			}
		}
	}

	@Override
	public void setLayout() {
		this.setContentView(R.layout.activity_hce_limitset);
		btnLeft = (ImageButton) this.findViewById(R.id.titlebar_btn_left);
		tvTitle = (TextView) this.findViewById(R.id.titlebar_title_text);
		tvcloudCardNo = (TextView) this.findViewById(R.id.tv_hce_cloud_cardNo);
		tvrealCardNo = (TextView) this.findViewById(R.id.tv_hce_real_cardNo);
		etlimitinput = (EditText) this.findViewById(R.id.et_singleTran_limit);
		etotpinput = (EditText) this.findViewById(R.id.et_otp_input);
		llyHceCardLimit = (LinearLayout) this
				.findViewById(R.id.lly_hce_card_limit);
		btngetotp = (Button) this.findViewById(R.id.btn_getphonemsg);
		tvotpsend = (TextView) this.findViewById(R.id.tv_otp_send);
		btnConfirm = (Button) this.findViewById(R.id.btn_confirm);
		sboxPassword = (BocopSipBox) this.findViewById(R.id.sbox_phonepw_input);
		sboxPassword.setKeyBoardType(1);
		// The card password is limited to six characters.
		sboxPassword.setPasswordMaxLength(6);
		sboxPassword.setAnchorView(llyHceCardLimit);
	}

	@Override
	public void setEventListener() {
		btnConfirm.setOnClickListener(this);
		btngetotp.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}

	/**
	 * The enabled check makes repeat calls harmless: onClick and the OTP success handler both call
	 * this, and only the first one starts the countdown. The 20 only needs to be positive to count
	 * as a tick.
	 */
	final void sendTimerMsg() {
		if (!btngetotp.isEnabled()) {
			return;
		}
		btngetotp.setEnabled(false);
		timeHandler.sendEmptyMessage(20);
	}

	/**
	 * Drops any pending tick before posting the clear, so a delayed tick can't restart the
	 * countdown after the button is reset.
	 */
	final void stopTimerMsg() {
		timeHandler.removeMessages(MSG_TIMING);
		timeHandler.sendEmptyMessage(MSG_CLEAR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimerMsg();
		// This also drops the clear that stopTimerMsg just posted, so no message reaches a
		// destroyed activity's views.
		timeHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Holds the activity weakly, so delayed ticks still queued don't keep it alive; once it has
	 * been collected, messages are ignored.
	 */
	static class TimeHandler extends Handler {
		private WeakReference<HceCardLimitSet> activityRef;

		public TimeHandler(HceCardLimitSet target) {
			this.activityRef = new WeakReference<HceCardLimitSet>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			HceCardLimitSet target = activityRef.get();
			if (target == null) {
				return;
			}
			// Each tick schedules the next one a second later, shows the current time, and then
			// counts down. Starting at 60, the button shows 60 through 0. When time reaches -1,
			// the tick just scheduled is removed and a clear is posted.
			if (msg.what > 0) {
				Message tmsg = new Message();
				tmsg.what = MSG_TIMING;
				tmsg.arg1 = target.time;
				sendMessageDelayed(tmsg, 1000);
				target.btngetotp
						.setText(target.getString(R.string.wavepay_send_sms,
								target.time));
				target.time--;
				if (target.time == -1) {
					removeMessages(MSG_TIMING);
					sendEmptyMessage(MSG_CLEAR);
					
				}
			} else if (msg.what == MSG_CLEAR) {
				target.btngetotp.setEnabled(true);
				target.btngetotp.setText(R.string.send_again);
				target.time = 60;
				
			}

		}
	}

	@Override
	public int getPermission() {
		return 3;
	}

	/**
	 * Debit cards are refused at once. For credit cards the checks run in order: empty amount,
	 * empty password, empty SMS code, "0", then more than 1000. Only the first failure is shown.
	 */
	private boolean checkInputInfo() {
		boolean flag = false;
		if(!isCreditCard){
			showShortToast(getResources().getString(R.string.hce_not_limit));
		}else{ 
			
			String singleTradeMoney = etlimitinput.getText().toString().trim();
			if (StringUtils.isEmpty(singleTradeMoney)) {
				showShortToast(
						getResources().getString(R.string.nfc_please_input_money));
			} else if (StringUtils.isEmpty(sboxPassword.getText().toString())) {
				showShortToast(getResources().getString(R.string.hce_phonepw_input));
			} else if (StringUtils.isEmpty(etotpinput.getText().toString())) {
				showShortToast(getResources().getString(R.string.str_phonemsg));
			} else if ("0".equals(singleTradeMoney)) {
				showShortToast(getResources().getString(R.string.nfc_amount_no_zero));
			} else if (Integer.parseInt(singleTradeMoney) > 1000) {
				showShortToast("单笔限额最多1000");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 限额设置
	 */
	final void hceLimitSet() {

		HceSgnlTransAmntLmtReq req = new HceSgnlTransAmntLmtReq();
		req.setInstitutionId("BOCK");
		req.setCardNo(mainCardNo);
		req.setVirtualCardNo(hceCardNo);
		req.setSingleTransactionAmountLimit(etlimitinput.getText().toString());
		req.setChkCode(etotpinput.getText().toString());
		CheckCreditCardPassReq checkCreditCardPassReq = new CheckCreditCardPassReq();
		checkCreditCardPassReq.setPan(mainCardNo);
		// mSipResult and serverRandom are only set in mRandomResponseHandler just before this
		// call, so this method must not run before a random response arrives.
		checkCreditCardPassReq.setCardPwd(mSipResult.getEncryptPassword());
		checkCreditCardPassReq.setCardPwd_rc(mSipResult.getEncryptRandomNum());
		checkCreditCardPassReq.setRs(serverRandom);
		checkCreditCardPassReq.setChannel("APP");
		
		Gson gson = new Gson();
		// The password check travels as a JSON string inside the limit request. The ATM check
		// object is sent empty.
		req.setChkCrdtObj(gson.toJson(checkCreditCardPassReq));
		req.setChkAtmObj("");
		HceRequest.send(mContext, req, hceSgnlTransAmntLmtRespHandler);

	}
	

	/**
	 * 设置限额返回结果
	 */
	private ResponseHandler<HceSgnlTransAmntLmtResp> hceSgnlTransAmntLmtRespHandler = new ResponseHandler<HceSgnlTransAmntLmtResp>(
			HceSgnlTransAmntLmtResp.class) {

		@Override
		public void onSuccess(HceSgnlTransAmntLmtResp response) {
			// On success the card info screen opens; this activity stays open underneath.
			hideLoadingDialog();
			Intent intent = new Intent(mContext, HceCardInfoActivity.class);
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		case R.id.btn_getphonemsg:
			// Sending the SMS and starting the countdown happen together, so the button is
			// disabled even before the server answers.
			getHceMsg();
			sendTimerMsg();
			break;
		case R.id.btn_confirm:
			if (checkInputInfo()) {
				// Confirm doesn't send the limit directly; it first fetches a server random, and
				// the limit request is sent from that response's handler.
				getRandomResult();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * otp接口
	 */
	private void getHceMsg() {
		HceSendChitReq hceSendChitReq = new HceSendChitReq();
		hceSendChitReq.setUserid(UserIdProvider.getUserId(mContext));
		hceSendChitReq.setMobleno(phoneNo);
		hceSendChitReq.setAccrem("");
		HceRequest.send(mContext, hceSendChitReq, sendChitresponseHandler);
	}

	private ResponseHandler<HceSendChitResp> sendChitresponseHandler = new ResponseHandler<HceSendChitResp>(
			HceSendChitResp.class) {

		@Override
		public void onSuccess(HceSendChitResp response) {
			sendTimerMsg();
			// The success toast is shown for every response code other than 401507; the countdown
			// starts in both cases.
			if(!"401507".equals(response.getResponseCode())){
				showShortToast(getResources().getString(R.string.cfca_request_OTP_success));
			}
		}
	};

	private static Context mContext;

	/**
	 * 获取随机数
	 */
	private void getRandomResult() {
		HceRandomNumReq req = new HceRandomNumReq();
		req.setAppName("hce");
		HceRequest.send(mContext, req, mRandomResponseHandler);
	}

	/**
	 * 获取到随机数之后执行业务
	 */
	private ResponseHandler<HceRandomResponse> mRandomResponseHandler = new ResponseHandler<HceRandomResponse>(
			HceRandomResponse.class) {

		@Override
		public void onSuccess(HceRandomResponse response) {
			// The password is encrypted against the same random string that is sent as rs, so the
			// two values match.
			serverRandom = response.getRandStr();
			mSipResult = sboxPassword
					.getCurrentResult(response.getRandStr(),true);
			hceLimitSet();
		}
	};

}
