/*
 * Drives payment of an order read from a scanned code. initData takes the scan result and starts
 * the card-list check, and later steps send requests whose replies arrive at the handler fields
 * declared below. requestOrderToPad posts the order, and handleAuthCode routes on the reply's auth
 * code to a direct payment, payment-password setup, a quota screen or PayAuthCodeActivity.
 * buildPayCriteria supplies the payment request for both the direct call and that activity. A
 * second path checks the spending limit, queries wave-pay user info and, through handleWaveResult,
 * either sends a sound transfer or opens PayMsgCodeFragment. Fields such as orderResponse,
 * cardInfo, inputAmount and limitAmount are shared state, so each must be set before the step that
 * reads it.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.OrderEzToPadCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.qrcode.PayAuthCodeActivity;
import com.welmenix.bocop.container.pay.bean.qr.PayWavCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayWavGetUsrInfoCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayWavResponse;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.welmenix.bocop.container.pay.fragment.PayMsgCodeFragment;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

public class PayOrderFragment extends BaseFragment {
	
	String flowId;
	String tradeMemo;
	/**
	 * buildPayCriteria reads the card number and startAuthCodeActivity reads the card sequence, so
	 * this must be non-null before either runs.
	 */
	public CardInfo cardInfo = null;
	private String userId;
	/**
	 * Stays null until an order reply is stored. onStart uses that to decide whether to clear the
	 * screen, and handleAuthCode and buildPayCriteria require it to be non-null.
	 */
	public OrderEzDTOResponse orderResponse;
	protected String merchantName;
	String payerRealName;
	String resultData;
	TransferInfo transferInfo;

	TextView amountText;
	private Button finishButton;
	TextView receiverText;
	TextView receiverTimeText;

	private View contentView;

	/**
	 * A numeric string that checkLimit and requestWaveTransfer divide by 100. The empty default
	 * makes Double.parseDouble throw, so it must be set before either of them runs.
	 */
	String inputAmount = "";
	private String moneyText;
	private String mobileNo;
	/**
	 * limitAmount, cardNumber and inputLimitAmount go into the wave-pay requests and are passed on
	 * to the SMS code page.
	 */
	String limitAmount;
	String cardNumber;
	String inputLimitAmount;
	String transferAccount ="";
	boolean etokenRequired;
	boolean limitExceeded;
	String statusText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.i("------------------------- PayOrderFragment");
		// Kept in a field because init looks up every view through it, so init depends on this
		// having run.
		contentView = obtainTitleContentView(R.layout.pay_fragment_qr_order_merchant, container);
		return contentView;
	}

	/**
	 * requestOrderToPad passes this handler, so the order reply arrives here.
	 */
	public JsonResponseHandler<OrderEzDTOResponse> orderEzCallback = new PayOrderEzHandler(this,
			OrderEzDTOResponse.class);

	/**
	 * Each handler is built once with this fragment and reused for every request of its kind:
	 * payCallback for goPayToPad, payWavCallback for requestWavePay, normCheckCallback for
	 * checkLimit and waveSoundCallback for requestWaveTransfer.
	 */
	private JsonResponseHandler<PayDTOResponse> payCallback = new PayOrderPayResponseHandler(this, PayDTOResponse.class);
	private JsonResponseHandler<PayWavResponse> payWavCallback = new PayOrderWaveResponseHandler(this, PayWavResponse.class);
	private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new PayOrderDebitBalanceHandler(this, DebitBalanceResponse.class);
	private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new PayOrderCreditBalanceHandler(this, CreditBalanceResponse.class);
	private JsonResponseHandler<NormCheckResponse> normCheckCallback = new PayOrderLimitCheckHandler(this, NormCheckResponse.class);
	private JsonResponseHandler<PayWaveSoundResponse> waveSoundCallback = new PayOrderSuccessHandler(this, PayWaveSoundResponse.class);

	@Override
	public void init() {
		receiverTimeText = (TextView) contentView.findViewById(R.id.pay_scan_tv_receiver_time);
		finishButton = (Button) contentView.findViewById(R.id.pay_scan_btn_finish);
		receiverText = (TextView) contentView.findViewById(R.id.pay_scan_tv_receiver);
		receiverTimeText = (TextView) contentView.findViewById(R.id.pay_scan_tv_receiver_time);
		amountText = (TextView) contentView.findViewById(R.id.pay_scan_tv_trade_amount);
		getTitlebarView().setTitle(R.string.pay_scan_topimage_found_hint);
		Date date = new Date();
		// The receiver time shows when the screen was set up, formatted with this pattern in the
		// device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(date);
		receiverTimeText.setText(time);
		// The session user id becomes the user and customer id in every request this fragment
		// builds.
		userId = SessionStore.getCurrentEasyPayUserId(getActivity());

	}

	@Override
	public void initData() {
		super.initData();
		// The scan result loses its first two characters, so "ab123" becomes "123". A missing
		// value, or one shorter than two characters, throws here.
		resultData = getArguments().getString("result").substring(2);
		Logger.d("Logger", "resultData" + resultData);

		// Starts the card-list check with a callback built on this fragment.
		loadCardInfo();
		
		afterOrderLoad();


	}
	

	@Override
	public void onStart() {
		super.onStart();
		// Clears the receiver and amount only while no order has loaded, so a return keeps them.
		if (orderResponse == null) {
			receiverText.setText("");
			amountText.setText("");
		}
		
	
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		finishButton.setOnClickListener(new PayOrderConfirmClickListener(this));
	}

	private void afterOrderLoad() {
	}
	
	/**
	 * Only the positive action is wired. Its listener is built on this fragment, and the dialog is
	 * shown at once.
	 */
	protected void showConfirmDialog(Context context, String title, String message) {
		
		OnClickListener positiveListener = new PayOrderDialogClickListener(this);
		Dialog dialog = DialogFactory.createDialog(context, title, message, positiveListener);
		dialog.show();

	}

	/**
	 * Builds the order request from flowId and userId, with every other field fixed. The trade
	 * date is today's device date as yyyyMMdd, the currency is "156" and the pay type is "04". The
	 * order number, memo, deadline, notify URLs and terminals are blank.
	 */
	final void requestOrderToPad() {

		OrderEzToPadCriteria criteria = new OrderEzToPadCriteria();
		criteria.setFlowid(flowId);
		criteria.setSystemFlag("vcp");
		criteria.setChannelFlag("1");
		criteria.setOrderNo("");
		criteria.setOrderMemo("");
		criteria.setUserid_uid(userId);
		criteria.setTranDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		criteria.setMerType("1");
		criteria.setCcy("156");
		criteria.setOrderDeadtime("");

		criteria.setWebNUrl("");
		criteria.setBgNUrl("");
		criteria.setPayType("04");
		criteria.setTermnos("");

		PayApi.getOrderToPad(getActivity(), criteria, orderEzCallback);
	}
	
	
	

	/**
	 * Routes on the first position of "2" in the auth code. At index 0 it pays at once, at 1 it
	 * starts payment-password setup through an app login, and at 3 it opens the quota screen. For
	 * example "0020" (index 2), or a first "2" past index 3, does nothing. Without any "2", a
	 * leading "1" pays at once and anything else, such as "0011", opens PayAuthCodeActivity with
	 * the whole code. A blank code does nothing.
	 */
	final void handleAuthCode() {
		String authCodeMap = orderResponse.getAuthCode();
		if(!TextHelper.isBlank(authCodeMap)){
			if(authCodeMap.contains("2")){
				int indexOf = authCodeMap.indexOf("2");
				if(indexOf == 0)
					goPayToPad();
				else if(indexOf == 1){
					// Both setup paths first check permission 1. If that check fails,
					// showDialogIfNeeded runs instead and nothing else happens.
					if (PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
						showShortToast("设置支付密码");
						// The app-login reply goes to AppOauthCallback, which forwards the access
						// token to the password screen.
						fetchOauthInfo(ServerConfig.containerAppId);
					} else {
						PermissionManager.getInstance().showDialogIfNeeded(getActivity());
					}
				}else if(indexOf != 2 && indexOf == 3){
					showShortToast("设置ETOKEN验证码");
					if (PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
						ProtocolRouter.navigate(getActivity(), "MoreQuataActivity");
					} else {
						PermissionManager.getInstance().showDialogIfNeeded(getActivity());
					}
				}
				
			}else{
				String string = authCodeMap.substring(0,1);
				if ("1".equals(string))
					goPayToPad();
				else
					startAuthCodeActivity(authCodeMap);
			}
				
		}
	}
	
	
	 /**
	  * Hands PayAuthCodeActivity a freshly built payment request, the card sequence and the order
	  * reply, so cardInfo and orderResponse must be set. The activity's result comes back under
	  * request code 222.
	  */
	 private void startAuthCodeActivity(String authCode){
		 Intent intent = new Intent(getActivity(), PayAuthCodeActivity.class);
		 intent.putExtra("authcode", authCode);
		 intent.putExtra("merchantName", merchantName);
		 intent.putExtra("realname", payerRealName);
		 intent.putExtra("PayDTOCriteria", buildPayCriteria());
		 intent.putExtra("cardSeq", cardInfo.getCardSeq());
		 intent.putExtra("orderResponse", orderResponse);
		 startActivityForResult(intent, 222);
	 }

	/**
	 * Builds a new payment request on each call and sends it, with the reply going to payCallback.
	 */
	public void goPayToPad() {
		PayApi.goPayToPad(getActivity(), buildPayCriteria(), payCallback);
	}

	/**
	 * Only flowId, the order's VcpTrsSeq, userId (used as both customer number and user id) and
	 * the card number vary. Every other field is a fixed code or an empty string, and the password
	 * object is null.
	 */
	public PayDTOCriteria buildPayCriteria() {
		final PayDTOCriteria criteria = new PayDTOCriteria();
		criteria.setFlowid(flowId);
		criteria.setVcpTrsSeq(orderResponse.getVcpTrsSeq());
		criteria.setSystemUuid("");
		criteria.setCustNo(userId);
		criteria.setUserId(userId);
		criteria.setTrsType("01");
		criteria.setPayType("04");
		criteria.setChannelFlag("1");
		criteria.setCardNo(cardInfo.getCardNo());
		criteria.setCustName("1");
		criteria.setCertType("");
		criteria.setCertNo("");
		criteria.setMobileNo("");
		criteria.setMobileVerifyCode("");
		criteria.setToken("");
		criteria.setValidDate("");

		criteria.setPasswordDTO(null);
		criteria.setAuthCodeMap("");
		criteria.setPadId("");
		criteria.setOperatorId("");

		return criteria;
	}

	/**
	 * Each call creates a new AppOauthCallback that holds the activity and the app id.
	 */
	private void fetchOauthInfo(String appId) {
		OAuthManager.requestAppLogin(getActivity(), appId,
				new AppOauthCallback(AppOauthInfo.class, getActivity(), appId));
	}

	/**
	 * Being an inner class, it can use the fragment's getActivity. On a non-null reply it opens
	 * the payment-password screen with the token under "accessToken". Error and failure replies do
	 * nothing, so no message appears.
	 */
	private class AppOauthCallback extends JsonResponseHandler<AppOauthInfo> {
		private Context context;
		private String appId;

		public AppOauthCallback(Class<AppOauthInfo> jsonDataClass, Context context, String appId) {
			super(jsonDataClass);
			this.context = context;
			this.appId = appId;
		}

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String rawResponse, AppOauthInfo result) {
			if (result != null) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("accessToken", result.getAccess_token());
				ProtocolRouter.navigateWithParams(getActivity(), "MoreSetPayPwdActivity", param);
			}
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		}
	}

	private void loadCardInfo() {
		CardListManager.getInstance().checkCardList(getActivity(), new PayOrderCardInfoCallback(PayOrderFragment.this));
	}

	/**
	 * moneyStr goes into the flow field, and the account and limit come from cardNumber and
	 * limitAmount, so both must be set first. The reply goes to payWavCallback.
	 */
	final void requestWavePay(String moneyStr) {
		PayWavGetUsrInfoCriteria criteria = new PayWavGetUsrInfoCriteria();
		criteria.setUsrid(userId);
		criteria.setFlow(moneyStr);
		Logger.d("Logger", "流水号：" + moneyStr+"卡号唯一标示："+limitAmount);
		criteria.setAccount(cardNumber);
		criteria.setLmtamt(limitAmount);

		PayApi.queryWavUserInfo(getActivity(), criteria, payWavCallback, true, false, true);
	}

	/**
	 * Divides inputAmount by 100 before padding, so "1250" becomes 12.5 before toPaddedAmount
	 * formats it. The padded text is kept in moneyText for the SMS page, and the reply goes to
	 * normCheckCallback.
	 */
	final void checkLimit() {
		NormCheckCriteria criteria = new NormCheckCriteria();
		criteria.setUserid(userId);
		moneyText = AmountFormatter.toPaddedAmount(Double.parseDouble(inputAmount)/100);
		Logger.d("Logger", "用户限额上传金额字段："+moneyText);
		criteria.setTranamt(moneyText);
		Logger.d("Logger", "开始查询用户限额");
		PayApi.normCheck(getActivity(), criteria, normCheckCallback, false);
	}
	
	
	/**
	 * Chooses by needEtoken. "0" sends the sound transfer. "1" with oveLimit "0", or "2" with
	 * features "0", opens the SMS code page, since && binds tighter than ||. "1" with any other
	 * non-null oveLimit shows the limit alert, and "2" with any other non-null features shows the
	 * etoken alert. Any other needEtoken, such as "3", does nothing.
	 */
	void handleWaveResult(String needEtoken,String oveLimit,String features){
		if ("0".equals(needEtoken) ) {
			requestWaveTransfer();
		} else if ("1".equals(needEtoken) && "0".equals(oveLimit) || "2".equals(needEtoken) && "0".equals(features)){
			// 跳转到短信验证码页面
			PayMsgCodeFragment fragment = new PayMsgCodeFragment();
			Bundle bundle = new Bundle();
			Logger.d("Logger", "跳转到短信验证码：" + limitAmount+":"+moneyText);
			// The trimmed scan result from initData goes in as flowId, not the flowId field.
			bundle.putString("flowId", resultData);
			bundle.putString("cardno", cardNumber);
			bundle.putString("realname", payerRealName);
			bundle.putString("getname", merchantName);
			bundle.putString("lmtamtin", inputLimitAmount);
			bundle.putString("lmtamt", limitAmount);
			bundle.putString("money", moneyText);
			// This is true only for needEtoken "2", because this branch is reached just for "1"
			// and "2".
			bundle.putBoolean("showEtoken", !"1".equals(needEtoken));	
			bundle.putString("type", "3");
			fragment.setArguments(bundle);
			// The page is added over the current content with a back-stack entry, so Back returns
			// to this order screen.
			getFragmentManager().beginTransaction().add(R.id.pay_flt_content, fragment).addToBackStack(null)
					.commit();
			dismissLoadingDialog();
		} else if ("1".equals(needEtoken) && !oveLimit.equals("0")) {
			showShortToast(R.string.pay_wavepay_limitmiddle_alert);
			dismissLoadingDialog();
		} else if ("2".equals(needEtoken) && !features.equals("0")) {
			showShortToast(R.string.pay_wavepay_etoken_alert);
			dismissLoadingDialog();
		}
	}

	/**
	 * Sends the in and out limits, the mobile number and the amount, computed the same way as in
	 * checkLimit, with trade type "2". The reply goes to waveSoundCallback.
	 */
	private void requestWaveTransfer() {
		PayWavCriteria criteria = new PayWavCriteria();
		criteria.setUserid(userId);
		Logger.d("Logger", "声波转账account："+transferAccount+"lmtamt"+limitAmount);
		criteria.setLmtamtin(inputLimitAmount);
		criteria.setLmtamtout(limitAmount);
		criteria.setMobleno(mobileNo);
		String tranMoney = AmountFormatter.toPaddedAmount(Double.parseDouble(inputAmount)/100);
		criteria.setTranamt(tranMoney);
		criteria.setTrantype("2");
		
		PayApi.paySound(getActivity(), criteria, waveSoundCallback);
	}

}
