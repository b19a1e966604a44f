/*
 * Collects the verification the pay screen needs and submits the payment. applyFlags reads
 * characters 1 to 3 of the flag string into three required-input switches and shows or hides the
 * matching inputs. It must run before submitVerification, which reads those switches. Submission
 * writes the SMS code and token into the payCriteria object passed in. It then either pays
 * directly or first fetches a random value, so the view can supply an encrypted password through
 * submitPassword. A successful payment becomes a TransferInfo for the success screen.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.bean.qr.SipBoxBean;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayAuthCodeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class QrPayPresenter {
	private Context context;
	private PayAuthCodeView view;
	
	private boolean needConfirm=false;//默认false
	private String flags;//支付方式标志位
	private String targetName;
	private String payName;
	private PayDTOCriteria payCriteria;
	private String cardSeq;
	private TransferInfo transferInfo;
	private String transAmount;//交易金额
	private String currency;//币种
	private String sellVcpNo;
	/**
	 * All false until applyFlags runs; if submitVerification is called while they are still false,
	 * it skips every check and pays straight away.
	 */
	private boolean pwdRequired,smsRequired,tokenRequired;
	
	
	
	public QrPayPresenter(Context context, PayAuthCodeView view,
			boolean needConfirm, String flags, String targetName,
			String payName, PayDTOCriteria payCriteria, String cardSeq,
			String transAmount, String currency, String sellVcpNo) {
		this.context = context;
		this.view = view;
		this.needConfirm = needConfirm;
		this.flags = flags;
		this.targetName = targetName;
		this.payName = payName;
		this.payCriteria = payCriteria;
		this.cardSeq = cardSeq;
		// transAmount must parse as a double; it is normalised to two decimals with a dot, e.g.
		// "30" becomes "30.00", and this normalised value is what the SMS request sends.
		this.transAmount = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(transAmount));
		this.currency = currency;
		this.sellVcpNo = sellVcpNo;
	}

	/**支付方式展示
	 * 根据标志位动态添加所需的支付方式项目
	 */
	public void applyFlags() {
		
		// Index 0 is ignored, and flags needs at least four characters or substring throws; e.g.
		// "0101" requires a password and a token but no SMS code.
		pwdRequired = "1".equals(flags.substring(1, 2));// 密码框
		smsRequired = "1".equals(flags.substring(2, 3));// 短信验证
		tokenRequired = "1".equals(flags.substring(3, 4));// 动态令牌
		if (pwdRequired) {
			view.showPasswordBox();
		}else{
			view.hidePasswordBox();
		}
		if (smsRequired) {
			view.showSmsInput();
		}else{
			view.hideSmsInput();
		}
		if (tokenRequired) {
			view.showEtokenInput();
		}else{
			view.hideEtokenInput();
		}
	}
	
	//发送短信
	public void sendSms(){
		SendSmsCriteria qrCriteria=new SendSmsCriteria();
		// The customer number comes from the session store, not from payCriteria.
		qrCriteria.setCustNo(SessionStore.getCurrentEasyPayUserId(context));
		qrCriteria.setSystemFlag("vcp");
		qrCriteria.setTransType("011");
		qrCriteria.setCardSeq(cardSeq);
		qrCriteria.setTransAmt(transAmount);
		qrCriteria.setTransCur(currency);
		qrCriteria.setSellVcpNo(sellVcpNo);
		PayApi.sendMobileCode(context, qrCriteria, new SmsCallback());
	}
	
	//短信回调
	public class SmsCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handleSmsResponse((SendSmsResponse) response);
		}

		@Override
		public void onStart() {
			// The button is disabled when the request starts; error and failure re-enable it only
			// through resetSendButtonIfIdle, while cancel stops the countdown instead.
			view.disableSendButton();
		}

		public void handleSmsResponse(SendSmsResponse response) {
			if (response != null) {
				String mobile = response.getScreenMobile();
				// The mobile is shown only when it is exactly 11 characters long. showSmsSentNotice
				// follows in both cases, but a null response produces no view call at all.
				if (!TextHelper.isBlank(mobile) && mobile.length() == 11) {
					view.showMaskedMobile(mobile);
				}else{
					view.showNoPhoneNotice();
				}
				view.showSmsSentNotice();
			}
		}

		@Override
		public void onError(ResponseError error) {
			view.resetSendButtonIfIdle();
		}


		@Override
		public void onFailure() {
			view.resetSendButtonIfIdle();
		}

		@Override
		public void onCancel() {
			view.stopCountdownAndHideKeyboard();
		}
	}
	
	//确认支付时提交验证
	public void submitVerification(String smsCode, String password,
			String tokenNum) {
		// Checks run in the order password, SMS, token, and only the first missing required input
		// is reported before stopping; e.g. with password and SMS both required and both empty,
		// only the password toast appears.
		if (pwdRequired && TextHelper.isBlank(password)) {
			view.showPayPwdEmptyToast();
		}else if (smsRequired && TextHelper.isBlank(smsCode)) {
			view.showCodeEmptyToast();
		}else if (tokenRequired && TextHelper.isBlank(tokenNum)) {
			view.showEtokenEmptyToast();
		}else{
			// Inputs that aren't required are left as they already were on payCriteria.
			if (smsRequired) {
				payCriteria.setMobileVerifyCode(smsCode);
			}
			if (tokenRequired) {
				payCriteria.setToken(tokenNum);
			}
			// With a password the payment is deferred: the random value goes to the view, and
			// submitPassword must be called afterwards to attach the encrypted password and pay.
			if (pwdRequired) {
				requestRandom();
			}else{
				pay();
			}
		}
	}
	
	//获取随机数
	public void requestRandom(){
		PayApi.getRandomResult(context, new RandomCallback());
	}
	
	
	public class RandomCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object data) {
			handleRandomResponse((RandomResponse) data);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(context, R.string.network_error);
		}

		public void handleRandomResponse(RandomResponse response) {
			view.submitPassword(response.getRandom());
		}
	}
	
	//密码加密输入后提交上传
	public void submitPassword(SipBoxBean pwdBean){
		// Replaces any password object already on payCriteria, then pays with the SMS code and
		// token set during verification.
		payCriteria.setPasswordDTO(pwdBean);
		pay();
	}
	
	//执行支付
	public void pay() {
		// Sends the same payCriteria object the constructor received, with the verification fields
		// written onto it.
		PayApi.goPayDTO(context, needConfirm, payCriteria, new PayCallback());
		
	}
	
	public class PayCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handlePayResponse((PayDTOResponse) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(context, R.string.network_error);
		}

		public void handlePayResponse(PayDTOResponse response) {
			transferInfo = new TransferInfo();
			String idKey = response.getFlowid();
			// An empty flowid from the server falls back to payCriteria's; there is no null check
			// here, so payCriteria must have been supplied.
			transferInfo.setFlowid("".equals(idKey)?payCriteria.getFlowid():idKey);
			transferInfo.setTargetName(targetName);
			transferInfo.setPayName(payName);
			transferInfo.setTrandate(response.getTranDate());
			transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(response.getTrsAmt()));
			transferInfo.setFrom("isShop");
			// The card number is taken from payCriteria rather than from a separate field.
			transferInfo.setOutCardNum(payCriteria.getCardNo());
			view.showTransferSuccess(transferInfo);
		}
	}
}
