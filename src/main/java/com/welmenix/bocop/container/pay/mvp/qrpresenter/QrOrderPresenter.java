/*
 * Drives a merchant QR payment through a chain of asynchronous requests whose callbacks fill
 * shared fields on this presenter. queryMerchant stores the merchant name and padId, and
 * queryCardInfo stores the default card or sets a status flag. queryOrder needs custNo and amount
 * set first, and it stores the order response. OrderCallback then picks the next step from the
 * auth code string. Building pay criteria reads orderResponse, custNo, cardNo and padId, so it
 * needs the earlier responses to have arrived. Payment results become a TransferInfo for the
 * success screen.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayMerchantView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QrOrderPresenter {
	private Context context;
	private PayMerchantView view;
	private String merchantCode;
	private String merchantName;
	/**
	 * Set true by CardInfoCallback on status 0 and never cleared, so once set it keeps
	 * dispatchBindResult on its first branch for this presenter's lifetime.
	 */
	private boolean qrEnabled;
	/**
	 * Set true on card status 1; it is never reset either.
	 */
	private boolean qrDisabled;
	private String custNo;
	private String cardNo;
	private String cardSeq;
	private String payerName;
	private String amount;
	/**
	 * Merchant equipment number from the merchant-info response; it stays null until
	 * MerchantCallback runs, and buildPayCriteria sends whatever it holds.
	 */
	private String padId;
	/**
	 * Assigned only in OrderCallback's branch that opens the auth-code screen; otherwise it stays
	 * null, which PaymentCallback checks before reading it.
	 */
	private PayDTOCriteria payCriteria;
	private TransferInfo transferInfo;
	private OrderEzDTOResponse orderResponse;
	private String screenCardNo;
	
	public PayDTOCriteria getPayCriteria() {
		return payCriteria;
	}

	public OrderEzDTOResponse getOrderResponse() {
		return orderResponse;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getCardSeq(){
		return cardSeq;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public QrOrderPresenter(Context context, PayMerchantView view,
			String merchantCode) {
		this.context = context;
		this.view = view;
		this.merchantCode = merchantCode;
	}
	
	public void queryMerchant(){
		PayMerchantCriteria criteria = new PayMerchantCriteria();
		criteria.setMerchantCode(merchantCode);
		PayApi.queryMerchantInfo(context, criteria, new MerchantCallback());
	}
	
	public class MerchantCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			// The cast has no type check, so the response must parse to PayMerchantInfoResponse or
			// a ClassCastException is thrown.
			handleMerchantInfo((PayMerchantInfoResponse) response);
		}

		public void handleMerchantInfo(PayMerchantInfoResponse response) {
			merchantName = response.getMerchantName();
			padId = response.getMerchantEquiNo();
			view.showShopName(merchantName);
		}
	}
	
	/**
	 * Replays the card query's outcome: status 0 is checked before status 1, and only when neither
	 * flag was set does the view go on to validate the amount.
	 */
	public void dispatchBindResult(){
		if (qrEnabled) {
			view.showNotRegistered();
		}else if (qrDisabled) {
			view.showNotSetDefault();
		}else if (!qrEnabled&&!qrEnabled) {
			view.validateAmount();
		}
	}
	
	public void submitPayment(){
		// Uses false for the confirm flag and a freshly built criteria rather than the stored
		// payCriteria, so fields set on payCriteria elsewhere are not sent.
		PayApi.goPayDTO(context, false, buildPayCriteria(), new PaymentCallback());
	}
	
	public PayDTOCriteria buildPayCriteria(){
		PayDTOCriteria criteria=new PayDTOCriteria();
		// Needs OrderCallback to have stored a response first, since orderResponse is dereferenced
		// here.
		criteria.setVcpTrsSeq(orderResponse.getVcpTrsSeq());
		criteria.setSystemUuid("");
		criteria.setCustNo(custNo);
		// The customer number doubles as the user id.
		criteria.setUserId(custNo);
		criteria.setTrsType("01");
		criteria.setPayType("04");
		criteria.setChannelFlag("1");
		criteria.setCardNo(cardNo);
		criteria.setCustName("1");
		criteria.setCertType("");
		criteria.setCertNo("");
		criteria.setMobileNo("");
		criteria.setMobileVerifyCode("");
		criteria.setToken("");
		criteria.setValidDate("");
		// No password or verification data is attached in this flow; those fields go out empty or
		// null.
		criteria.setPasswordDTO(null);
		criteria.setAuthCodeMap("");
		criteria.setPadId(padId);
		criteria.setOperatorId("");
		return criteria;
	}
	
	public class PaymentCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handlePaymentResponse((PayDTOResponse) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(context, R.string.network_error);
		}
		
		public void handlePaymentResponse(PayDTOResponse response) {
			transferInfo = new TransferInfo();
			String idKey = response.getFlowid();
			// An empty flowid from the server falls back to payCriteria's flowid when payCriteria is set.
			transferInfo.setFlowid("".equals(idKey) && payCriteria != null ? payCriteria.getFlowid() : idKey);
			transferInfo.setTargetName(merchantName);
			transferInfo.setPayName(payerName);
			transferInfo.setTrandate(response.getTranDate());
			transferInfo.setTransferAccount(AmountFormatter.padToTwelveDigits(response.getTrsAmt()));
			transferInfo.setFrom("isShop");
			// Reports the full card number from the default card, not the masked screen number.
			transferInfo.setOutCardNum(cardNo);
			view.showTransferSuccess(transferInfo);
		}
	}
	
	//卡片查询
	public void queryCardInfo(){
		CardListManager.getInstance().queryCardList(context, new CardInfoCallback());
	}
	
	public class CardInfoCallback implements CardListManager.CardListCallback{

		@Override
		public void onCardStatus(int status) {
			// Only 0 and 1 are handled; any other status changes no field and calls nothing on the
			// view.
			if (status == 0) {
				qrEnabled = true;
				view.showNotRegistered();
			}else if (1 == status) {
				qrDisabled = true;
				view.showNotSetDefault();
			}
		}

		@Override
		public void onServerError(ResponseError error) {
			// Both error paths close the screen; only a server error shows a message first.
			view.showError(error);
			view.finishActivity();
		}

		@Override
		public void onFailure2(String error) {
			view.finishActivity();
		}

		@Override
		public void onDefaultCard(DefaultCardInfo defaultCard) {
			// Unlike the status branch, this sets no flag and calls nothing on the view, so
			// callers read the stored values later through getCardSeq and getPayerName.
			cardSeq = defaultCard.getCardinfo().getCardSeq();
			screenCardNo = defaultCard.getCardinfo().getScreenCardNo();
			payerName = defaultCard.getRealname();
			cardNo = defaultCard.getCardinfo().getCardNo();
		}
	}
	
	public void queryOrder(){
		OrderEzDTOCriteria orderCriteria = new OrderEzDTOCriteria();
		orderCriteria.setSystemFlag("vcp");
		orderCriteria.setChannelFlag("1");
		orderCriteria.setOrderNo("");
		orderCriteria.setOrderMemo("");
		orderCriteria.setUserid_uid(custNo);
		orderCriteria.setSellVcpNo(merchantCode);
		orderCriteria.setSellVcpName("");
		// The yyyyMMdd pattern gives eight digits, year then month then day, using the device's
		// default locale.
		orderCriteria.setTranDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		orderCriteria.setMerType("1");
		// amount must be set and must parse as a double, or this throws; it is rewritten with
		// exactly two decimals and a dot separator whatever the device locale, e.g. "12.5" becomes
		// "12.50" and "7" becomes "7.00".
		orderCriteria.setTrsAmt(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(amount)));
		orderCriteria.setCcy("156");
		orderCriteria.setOrderDeadtime("");
		orderCriteria.setWebNUrl("");
		orderCriteria.setBgNUrl("");
		orderCriteria.setTermnos("");
		PayApi.getOrderEzDTO(context, orderCriteria, new OrderCallback());
	}
	
	public class OrderCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handleOrderResponse((OrderEzDTOResponse) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(context, R.string.network_error);
		}

		public void handleOrderResponse(OrderEzDTOResponse response) {
			// Stored before any checks, so buildPayCriteria can use it even when the auth code is
			// blank and no view call follows.
			orderResponse = response;
			String authCode = response.getAuthCode();
			if (!TextHelper.isBlank(authCode)) {
				//按授权码中第一个"2"所在位置分别提示
				if (authCode.contains("2")) {
					// Only positions 0 to 3 are acted on, so a first "2" at index 4 or later falls
					// through with no view call; e.g. "0120" has its first "2" at index 2 and
					// calls onEmptyAction.
					int position = authCode.indexOf("2");
					if (position == 0) {
						view.onEmptyAction();
					}else if (position == 1) {
						view.checkPayPasswordSet();
					}else if (position == 2) {
						view.onEmptyAction();
					}else if (position == 3) {
						view.checkEtokenSet();
					}
				}else if ("1".equals(authCode.substring(0, 1))) {
					view.onEmptyAction();
				}else{
					// Any other code, e.g. "0000", keeps a built criteria for the payment
					// handler's flowid fallback and passes the raw code on to the auth screen.
					payCriteria = buildPayCriteria();
					view.openAuthCodeActivity(authCode);
				}
			}
		}
	}
	
	public void queryOauthInfo(){
		// The app id comes from ServerConfig, and the result goes straight to the view to open
		// password setup.
		PayApi.getAppOauthInfo(context, ServerConfig.containerAppId, new OauthCallback());
	}
	
	public class OauthCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handleOauthInfo((AppOauthInfo) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(context, R.string.network_error);
		}

		public void handleOauthInfo(AppOauthInfo response) {
			view.openSetPayPassword(response);
		}
	}
}
