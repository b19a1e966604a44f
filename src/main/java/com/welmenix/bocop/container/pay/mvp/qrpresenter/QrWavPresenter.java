/*
 * Runs a payment whose amount comes from a wave-user lookup instead of user input. The calls must
 * go in order: queryCardInfo stores the default card. queryWavUser sends that card's masked number
 * and sequence, then stores the flow id and real name. queryOrder sends that flow id and stores
 * the order response. buildPayCriteria combines the flow id, order response, customer number and
 * card number. Each callback writes fields that the next request reads, so calling a step early
 * sends nulls. This presenter holds no Context; it takes one per call and shows toasts through the
 * application context.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.OrderEzToPadCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayOrderView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QrWavPresenter {
	
	private PayOrderView view;
	private String flow;
	private String cardSeq;
	private String payerName;
	private String screenCardNo;
	/**
	 * Set on card status 0 and never reset; the view reads it through isBindingOk.
	 */
	private boolean bindingOk=false;
	private boolean unbindingOk=false;
	private String cardNo;
	private String custNo;
	private String realName;
	/**
	 * Id from the wave-user response, read by queryOrder and buildPayCriteria.
	 */
	private String flowId;
	private OrderEzDTOResponse orderResponse;
	private PayDTOCriteria payCriteria;

	public QrWavPresenter(PayOrderView view, String flow) {
		this.view = view;
		this.flow = flow;
	}
	
	public boolean isBindingOk() {
		return bindingOk;
	}
	
	public boolean isUnbindingOk() {
		return unbindingOk;
	}

	public String getRealName() {
		return realName;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getCardSeq(){
		return cardSeq;
	}

	public OrderEzDTOResponse getOrderResponse() {
		return orderResponse;
	}

	public PayDTOCriteria getPayCriteria() {
		return payCriteria;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void queryCardInfo(Context context){
		CardListManager.getInstance().queryCardList(context, new CardInfoCallback());
	}
	
	public class CardInfoCallback implements CardListManager.CardListCallback{

		@Override
		public void onCardStatus(int status) {
			// Statuses other than 0 and 1 are ignored.
			if (status == 0) {
				bindingOk = true;
				view.showNotRegistered();
			}else if (1 == status) {
				unbindingOk=true;
				view.showNotSetDefault();
			}
		}

		@Override
		public void onServerError(ResponseError error) {
			// Errors only notify the view here; the screen is not closed.
			view.showError(error);
		}

		@Override
		public void onFailure2(String error) {
			view.showCardFetchFailed();
		}

		@Override
		public void onDefaultCard(DefaultCardInfo defaultCard) {
			cardSeq=defaultCard.getCardinfo().getCardSeq();
			screenCardNo=defaultCard.getCardinfo().getScreenCardNo();
			payerName = defaultCard.getRealname();
			cardNo = defaultCard.getCardinfo().getCardNo();
			// The view is asked to continue only after all four card fields are filled, and
			// queryWavUser relies on those fields.
			view.requestCardInfo();
		}
	}
	
	public void queryWavUser(Context context){
		WaveGetUsrInfoCriteria wavGetUsrInfoCriteria = new WaveGetUsrInfoCriteria();
		wavGetUsrInfoCriteria.setUsrid(SessionStore.getCurrentEasyPayUserId(context));//用户ID
		wavGetUsrInfoCriteria.setFlow(flow);//付款标识
		// Sends the masked screen number, not the full card number, and puts the card sequence in
		// the lmtamt field.
		wavGetUsrInfoCriteria.setAccount(screenCardNo);//付款账号
		wavGetUsrInfoCriteria.setLmtamt(cardSeq);//卡片id
		PayApi.queryWavUserInfo(context, wavGetUsrInfoCriteria, new WavUserCallback());
	}
	
	public class WavUserCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handleWavResponse((WaveResponse) response);
		}

		public void handleWavResponse(WaveResponse response) {
			// A null response leaves flowId and realName unchanged and makes no view call.
			if (response!=null) {
				flowId = response.getId();
				String amount = response.getMoney();
				realName = response.getRealName();
				view.showPaymentInfo(amount,realName);
			}
		}
	}
	
	public void queryOrder(Context context){
		// custNo is captured here and reused later by buildPayCriteria, so this must run before
		// any payment is built.
		custNo = SessionStore.getCurrentEasyPayUserId(context);
		OrderEzToPadCriteria criteria = new OrderEzToPadCriteria();
		criteria.setFlowid(flowId);
		criteria.setSystemFlag("vcp");
		criteria.setChannelFlag("1");
		criteria.setOrderNo("");
		criteria.setOrderMemo("");
		criteria.setUserid_uid(custNo);
		// Formats with Locale.CHINA as eight digits: year, month, day.
		criteria.setTranDate(new SimpleDateFormat("yyyyMMdd",Locale.CHINA).format(new Date()));
		criteria.setMerType("1");
		criteria.setCcy("156");
		criteria.setOrderDeadtime("");
		criteria.setWebNUrl("");
		criteria.setBgNUrl("");
		criteria.setPayType("04");
		criteria.setTermnos("");
		PayApi.getOrderToPad(context, criteria, new OrderCallback());
	}
	
	public class OrderCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handleOrderResponse((OrderEzDTOResponse) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(BaseApplication.mContext, R.string.network_error);
		}

		public void handleOrderResponse(OrderEzDTOResponse response) {
			orderResponse=response;
			String authCode = response.getAuthCode();
			if (!TextHelper.isBlank(authCode)) {
				//按授权码中第一个"2"所在位置分别提示
				if (authCode.contains("2")) {
					// The first "2" at index 0 or 2 gives onEmptyAction, index 1 the pay-password
					// check, index 3 the token check, and later indexes nothing; e.g. "0002"
					// checks the token.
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
					// A code with no "2" that doesn't start with "1", e.g. "0000", stores criteria
					// built now and hands the code to the auth screen.
					payCriteria = buildPayCriteria();
					view.openAuthCodeActivity(authCode);
				}
			}
		}
	}
	
	public PayDTOCriteria buildPayCriteria(){
		PayDTOCriteria criteria=new PayDTOCriteria();
		// Here the flow id is set on the criteria, and padId is left empty.
		criteria.setFlowid(flowId);
		criteria.setVcpTrsSeq(orderResponse.getVcpTrsSeq());
		criteria.setSystemUuid("");
		criteria.setCustNo(custNo);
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
		criteria.setPasswordDTO(null);
		criteria.setAuthCodeMap("");
		criteria.setPadId("");
		criteria.setOperatorId("");
		return criteria;
	}
	
	public void submitPayment(Context context){
		// Always requests confirmation and builds a fresh criteria, so fields set on the stored
		// payCriteria are not sent.
		PayApi.goPayDTO(context, true, buildPayCriteria(), new PayQueryCallback());
	}
	
	public class PayQueryCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			handlePaymentResponse((PayDTOResponse) response);
		}

		@Override
		public void onFailure() {
			ToastUtil.showShortToast(BaseApplication.mContext, R.string.network_error);
		}

		public void handlePaymentResponse(PayDTOResponse response) {
			// Only the raw sequence, date and amount reach the view; this flow builds no
			// TransferInfo.
			view.openTransferSuccess(response.getVcpTrsSeq(),response.getTranDate(), response.getTrsAmt());
		}
	}
}
