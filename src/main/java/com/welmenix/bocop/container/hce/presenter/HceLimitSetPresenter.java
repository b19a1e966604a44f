/*
 * Runs the chain of calls that opens an HCE card from a main card number and sets its
 * single-transaction limit. confirmHandle stores the amount and device ID, and
 * preApplyHceCardHandle checks them. applyHceCard then starts a series of callbacks in which each
 * successful response starts the next request: initialise the card locally, notify the backend,
 * edit the credit limit, and look up the bound phone number. Each step reads fields that an
 * earlier step filled in (cardType, phoneIMEI, hceCardNo, amount), so the steps only work in this
 * order. Failures end in clearCardData, and a failed limit edit also cancels the card first.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.activity.iview.IHceLimitSetView;
import com.welmenix.bocop.container.hce.bean.HceCardApplyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardApplyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelResponse;
import com.welmenix.bocop.container.hce.bean.HceCreditQueryAndEditCriteria;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtResponse;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeCriteria;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.welmenix.bocop.container.hce.utils.HceUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;
import com.dratania.ofa.utils.StringUtils;

/**
 * The fields are shared by the inner callback classes, which read and write them as the chain
 * moves forward.
 */
public class HceLimitSetPresenter {
	
	/**
	 * Every result of the flow is shown through this view, including loading dialogs, hints,
	 * navigation and finishing the screen.
	 */
	IHceLimitSetView hceLimitSetView;
	private Context context;
	
	private String mainCardNo;
	/**
	 * Set in preApplyHceCardHandle and read again in WriteCardNoticeResponse to choose between the
	 * credit and non-credit paths.
	 */
	private String cardType;
	/**
	 * Must match the name of a HceConstants.CardOrg constant, because ApplyHceCardResponse and
	 * clearCardData call CardOrg.valueOf on it.
	 */
	private String cardBrand;
	private String amount;
	private String phoneIMEI;
	/**
	 * Filled from the apply response and used afterwards by both notices, the limit edit and the
	 * cancellation.
	 */
	private String hceCardNo;
	private String phoneNo;
	
	
	
	
	public String getMainCardNo() {
		return mainCardNo;
	}

	public void setMainCardNo(String mainCardNo) {
		this.mainCardNo = mainCardNo;
	}


	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardBrand() {
		return cardBrand;
	}

	public void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}

	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}



	public String getPhoneIMEI() {
		return phoneIMEI;
	}

	public void setPhoneIMEI(String phoneIMEI) {
		this.phoneIMEI = phoneIMEI;
	}

	public String getHceCardNo() {
		return hceCardNo;
	}

	public void setHceCardNo(String hceCardNo) {
		this.hceCardNo = hceCardNo;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}


	/**
	 * Only the main card number and brand are set here; cardType, amount and phoneIMEI stay null
	 * until confirmHandle runs.
	 */
	public HceLimitSetPresenter(IHceLimitSetView hceLimitSetView,
			Context context, String mainCardNo, String cardBrand) {
		super();
		this.hceLimitSetView = hceLimitSetView;
		this.context = context;
		this.mainCardNo = mainCardNo;
		this.cardBrand = cardBrand;
	}

	//确定按钮
	public void confirmHandle(String amount) {
		this.amount = amount;
		//获取手机IMEI
		this.phoneIMEI = PhoneUtils.getDeviceId(this.context);
		// The device ID must be stored first, because preApplyHceCardHandle checks this.phoneIMEI
		// rather than reading it itself.
		preApplyHceCardHandle(amount);
		
	}
	
	//开卡前的预处理
	public void preApplyHceCardHandle(String amount) {
		//获取卡类型
		this.cardType = CardNumberFormatter.cardTypeCode(this.mainCardNo);
		// Only cards of type "02" have their amount checked, since only that path later sends the
		// amount in hceCreditEdit.
		if("02".equals(cardType)) {//信用卡
			//检查输入合法性
			if (checkInputInfo(amount)) {
				// When the device ID is empty, no request is sent and the flow stops at the view
				// prompt.
				if(StringUtils.isEmpty(this.phoneIMEI)) {
					//提示用户读取手机IMEI号
					hceLimitSetView.shouldAgreeToGetImei();
				}else{
					applyHceCard();
				}
			}
		}else {
			if(StringUtils.isEmpty(this.phoneIMEI)) {
				//提示用户读取手机IMEI号
				hceLimitSetView.shouldAgreeToGetImei();
			}else {
				applyHceCard();
			}
		}
	}
	
	//检查输入合法性
	private boolean checkInputInfo(String value) {
		// Accepts 1 to 1000 as a plain decimal string. Values that Integer.parseInt rejects get the
		// input hint.
		boolean resBoolean = false;
		if (StringUtils.isEmpty(value)) {
			hceLimitSetView.hintInputMoney();
		}else {
			int money;
			try {
				money = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				hceLimitSetView.hintInputMoney();
				return false;
			}
			// Worked cases: "1000" passes, "1001" triggers the 1000 cap hint, and "0" or "-5"
			// trigger the above-zero hint.
			if (money>1000) {
				hceLimitSetView.hintSingleLimitAtMost(1000);
			}else {
				if (money <= 0) {
					hceLimitSetView.hintMoneyBeyondZero();
				}else {
					resBoolean = true;
				}
			}
		}
		return resBoolean;
	}

	/**
	 * 申请HCE卡
	 */
	public void applyHceCard(){
		HceCardApplyCriteria criteria = new HceCardApplyCriteria();
		criteria.setCardNo(mainCardNo);
		criteria.setCkeyNum("10");
		// The device number is read again here instead of taken from phoneIMEI, which the later
		// notices send.
		criteria.setDeviceNum(PhoneUtils.getDeviceId(context));
		criteria.setPlateNum(HceUtils.getCardOrg(cardBrand));
		criteria.setUpChennl("04");
		criteria.setMac("0000000000000000");
		HceModel.applyHceCard(context, criteria , new ApplyHceCardResponse());
	}

	public class ApplyHceCardResponse extends JsonResponseCallback<HceCardApplyResponse>{
		
		@Override
		public void onStart() {
			super.onStart();
			hceLimitSetView.showLoadingDialogNow();
		}

		@Override
		public void onSuccess(HceCardApplyResponse response) {
			if (response == null) {
				hceLimitSetView.responseDataIsNull();
			}else {
				try {
					//HCE卡号
					hceCardNo = response.getHceCardNo().trim();
					Logger.i("hceCardNo = "+hceCardNo);
					// 返回码
					String initRes = HceUtils.initHceEnv(context, response , (HceConstants.CardOrg.valueOf(cardBrand).ordinal())+1);
					Logger.i("initRes = "+initRes);
					// Only the return code "9000" continues to the success notice. A null or any
					// other code shows the write failure and sends the failure notice.
					if (initRes != null && initRes.equals("9000")) {
						writeCardNotice();
					} else {
						// 写卡失败
						hceLimitSetView.hintWriteCardFailed();
						writeCardFailedNotice();
					}
				} catch (Exception e) {
					Logger.e(e.getMessage());
					e.printStackTrace();
				}
				
			}
		}

		@Override
		public void onError(ResponseError error) {
			hceLimitSetView.hintOpenCardFailed();
		}

		@Override
		public void onFinish() {
			hceLimitSetView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
		}
	}
	
	
	/**
	 * 写卡成功，进行后台ICCD
	 */
	private void writeCardNotice(){
		HceWriteCardNoticeCriteria criteria = new HceWriteCardNoticeCriteria();
		criteria.setCardNo(mainCardNo);	//核心卡号
		criteria.setDeviceNum(phoneIMEI);	//手机IMEI
		criteria.setHceCardNo(hceCardNo);	//hce卡号
		criteria.setMac("0000000000000000");	//mac
		// This flag is the only field that differs from writeCardFailedNotice, which sends "99".
		criteria.setPenCardSlay("00");	//写卡标识
		criteria.setUpChennl("04");	//上送渠道标识
		HceModel.writeCardNotice(context, criteria, new WriteCardNoticeResponse());
	}

	/**
	 * 写卡失败，进行后台ICCD
	 */
	private void writeCardFailedNotice(){
		HceWriteCardNoticeCriteria criteria = new HceWriteCardNoticeCriteria();
		criteria.setCardNo(mainCardNo);
		criteria.setDeviceNum(phoneIMEI);
		criteria.setHceCardNo(hceCardNo);
		criteria.setMac("0000000000000000");
		criteria.setPenCardSlay("99");
		criteria.setUpChennl("04");
		HceModel.writeCardFailedNotice(context, criteria, new WriteCardFailedNoticeResponse());
	}

	public class WriteCardNoticeResponse extends JsonResponseCallback<HceWriteCardNoticeResponse>{
		
		@Override
		public void onStart() {
			super.onStart();
			hceLimitSetView.showLoadingDialogNow();
		}

		@Override
		public void onSuccess(HceWriteCardNoticeResponse response) {
			// Success needs both a response and the message code "0000". Otherwise, and also on
			// error or failure, the local card data is cleared.
			if(response != null && "0000".equals(response.getMessageSlay())){
				Logger.i("本地个人化成功，并成功通知后台ICCD");
				if("02".equals(cardType)){//信用卡
					//修改信用卡限额
					hceCreditEdit(hceCardNo);
        		}else {
        			//查询绑定关系
        			queryCardUsrInfo();
				}
			}else{
				Logger.i("本地个人化成功，但是没有成功通知后台ICCD");
				clearCardData();
			}
		}

		@Override
		public void onError(ResponseError error) {
			clearCardData();
		}

		@Override
		public void onFinish() {
			hceLimitSetView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
			clearCardData();
		}
		
	};

	public class WriteCardFailedNoticeResponse extends JsonResponseCallback<HceWriteCardNoticeResponse>{
		
		@Override
		public void onStart() {
			super.onStart();
			hceLimitSetView.showLoadingDialogNow();
		}

		/**
		 * Only logs the outcome; the local HCE environment is not cleared on this path.
		 */
		@Override
		public void onSuccess(HceWriteCardNoticeResponse response) {
			if(response != null && "0000".equals(response.getMessageSlay())){
				Logger.i("本地个人化失败，并成功通知后台ICCD");
			}else{
				Logger.i("本地个人化失败，但是没有成功通知后台ICCD");
			}
		}

		@Override
		public void onError(ResponseError error) {
		}

		@Override
		public void onFinish() {
			hceLimitSetView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
		}
		
	};

	/**
	 * 信用卡修改限额
	 */
	private void hceCreditEdit(String visulCardNo){
		HceCreditQueryAndEditCriteria criteria = new HceCreditQueryAndEditCriteria();
		criteria.setCardNo(mainCardNo);
		criteria.setInstitutionId("BOCK");
		criteria.setVirtualCardNo(visulCardNo);
		// Two zeros are appended to the string, so "500" is sent as "50000". The amount has
		// already been checked to lie between 1 and 1000 on this credit-only path.
		criteria.setSingleTransactionAmountLimit(amount+"00");
		criteria.setSourceCode("HCE");
		HceModel.hceCreditEdit(context, criteria, new HceCreditEditResponse());
	}
	
	public class HceCreditEditResponse extends JsonResponseCallback<HceSgnlTransAmntLmtResponse>{
		
		@Override
		public void onStart() {
			super.onStart();
			hceLimitSetView.showLoadingDialogNow();
		}

		@Override
		public void onSuccess(HceSgnlTransAmntLmtResponse response) {
			if(response == null){
				hceLimitSetView.responseDataIsNull();
			}else{
				String result = response.getResult();
				// Result "0" moves on to the binding query. Any other result, an error or a
				// failure cancels the card that was just issued.
				if("0".equals(result)){
					queryCardUsrInfo();
				}else{
					//如果后台返回信息是限额设置失败，则进行销卡（注销）
					logoffByCard();
				}
			}
		}

		@Override
		public void onError(ResponseError error) {
			logoffByCard();
		}

		@Override
		public void onFinish() {
			hceLimitSetView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
			logoffByCard();
		}
		
	};


	/**
	 * 限额设置失败 调用之前修改限额信息 直接进行销卡（注销）操作 
	 */
	private void logoffByCard(){
		HceCardUnlockOrCancelCriteria criteria = new HceCardUnlockOrCancelCriteria();
		criteria.setTermTranCode("MCE011");//终端交易码
		criteria.setAffiCardNo(hceCardNo);//关联卡号(hce卡号)
		criteria.setFunctionCode("CANC");//操作功能代码
		// Uses the application-wide context rather than the context field passed to the presenter.
		HceModel.hceCardCancel(BaseApplication.mContext, criteria, new LogoffByCard());
	}
	
	public class LogoffByCard extends JsonResponseCallback<HceCardUnlockOrCancelResponse>{

		@Override
		public void onSuccess(HceCardUnlockOrCancelResponse response) {
			// A null response only shows a hint; local data is not cleared and the screen stays
			// open.
			if(response == null){
				hceLimitSetView.responseDataIsNull();
			}else{
				String str = response.getIssucceed();
				// Both branches clear local data and close the screen; "DC000" only adds a log
				// line.
				if("DC000".equals(str)){//销卡成功
					//清除写卡信息
					clearCardData();
					Logger.i("限额设置失败，已注销成功");
				}else{
					//清除写卡信息
					clearCardData();
				}
				hceLimitSetView.finishThisActivity();
			}
		}

		@Override
		public void onError(ResponseError error) {
			clearCardData();
			hceLimitSetView.finishThisActivity();
		}

		@Override
		public void onFailure() {
			clearCardData();
			hceLimitSetView.finishThisActivity();
		}
		
	};

	/**
	 * 查询绑定关系
	 */
	private void queryCardUsrInfo(){
		CardCusInfoCriteria criteria = new CardCusInfoCriteria();
		criteria.setCardno(mainCardNo);
		criteria.setAccrem("");
		criteria.setUserid(SessionStore.getCurrentEasyPayUserId(context));
		criteria.setPriority("02");
		criteria.setSyschannel("01");
		HceModel.queryCardUsrInfo(context, criteria, new QueryCardUsrInfo());
	}
	
	
	
	public class QueryCardUsrInfo extends JsonResponseCallback<CardCusInfoResponse>{

		@Override
		public void onSuccess(CardCusInfoResponse response) {
			if (null == response) {
				hceLimitSetView.responseDataIsNull();
			}else {
				// If the binding query gives no phone number, the flow falls back to
				// queryCusInfoToBancs before it continues to activation.
				phoneNo = response.getMobleno();
				if (StringUtils.isEmpty(phoneNo)) {
					//手机号为空，查询手机号
					queryCusInfoToBancs();
				}else {
					//跳转到激活界面
					hceLimitSetView.jumpToActivateActivity();
				}
			}
			
		}
		
		/**
		 * Errors and failures here show no hint and do not dismiss anything, so the flow simply
		 * stops.
		 */
		@Override
		public void onError(ResponseError error) {
		}

		@Override
		public void onFailure() {
		}
		
				
	}
	
	/**
	 * 查询手机号
	 */
	private void queryCusInfoToBancs(){
		QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
		criteria.setCardno(mainCardNo);
		criteria.setCardsta("Y");
		HceModel.queryCusInfoToBancs(context, criteria, new QueryCusInfoToBancs());
	}
	
	
	
	public class QueryCusInfoToBancs extends JsonResponseCallback<QueryCusInfoToBancsResponse>{

		@Override
		public void onSuccess(QueryCusInfoToBancsResponse response) {
			if (response == null) {
				hceLimitSetView.responseDataIsNull();
			}else {
				phoneNo = response.getMobleno();
				if(StringUtils.isEmpty(phoneNo)){
					//提示用户查询手机号失败
					hceLimitSetView.hintGetPhoneNoFail();
				}else{
					//跳转到激活界面
					hceLimitSetView.jumpToActivateActivity();
				}
			}
		}

		/**
		 * Unlike onError, a failure here gives the user no feedback.
		 */
		@Override
		public void onFailure() {

		}

		@Override
		public void onError(ResponseError error) {
			hceLimitSetView.hintGetPhoneNoFail();
		}
	}
	
	/**
	 * HCE开卡 及 预限额设置失败 调用清除手机内HCE环境
	 */
	private void clearCardData() {
		// A CardOrg.valueOf on a brand name with no matching constant throws
		// IllegalArgumentException, which nothing here catches.
		int code = HceConstants.CardOrg.valueOf(cardBrand).ordinal();
		String clearRes = HceUtils.clearHceEnv(context, code + 1);
		// A clear result other than "9000" is only logged; the failure hint below is shown either
		// way.
		if (!clearRes.equals("9000")) {
			Logger.e("清除HCE环境异常");
		}
		hceLimitSetView.hintWriteCardNoticeOrLimitSetFailed();
	}
}
