/*
 * Runs a shake-to-pay transfer to the payee chosen from the nearby list. The steps must run in
 * order. First, queryCardInfo stores the amount and loads the default card and real name. Next,
 * checkAuthType stores the payer id and asks which verification the amount needs, and
 * dispatchAuthType routes the view by the returned code. Last, submitTransfer builds the transfer
 * from all of that stored state and sends it. The name and avatar loads only fill in the screen.
 */
package com.welmenix.bocop.container.pay.mvp.shake;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.bean.trans.AccountDTOEntity;
import com.welmenix.bocop.base.bean.trans.AccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.AvatarManager.AvatarCallback;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.CardListManager.CardListCallback;
import com.welmenix.bocop.base.mvp.model.RequestFacade;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.mvp.callback.PayApi;
import com.welmenix.bocop.container.pay.mvp.view.shake.PayShakePayView;

import java.util.UUID;

/**
 * 摇一摇转账。
 */
public class ShakeUserPresenter {

	/**
	 * The payee; its incomeusrid and lmtamtin are both used in the transfer criteria.
	 */
	private PayShakeUserInfo userInfo;
	private PayShakePayView view;
	/**
	 * Set only by CardInfoCallback.onDefaultCard; buildTransferCriteria reads its card number and
	 * sequence, so the default card must have loaded first.
	 */
	private CardInfo cardInfo;
	private QrcodeTransferCriteria transferCriteria;
	
	private String realName;
	private String custNo;
	/**
	 * A decimal string parsed with Double.parseDouble in checkAuthType and buildTransferCriteria;
	 * a non-numeric value throws NumberFormatException.
	 */
	private String amount;
	/**
	 * Stored by dispatchAuthType and sent as the verify type of the transfer.
	 */
	private String authCode;

	public ShakeUserPresenter(PayShakePayView view, PayShakeUserInfo userInfo) {
		this.view = view;
		this.userInfo = userInfo;
	}
	
	public PayShakeUserInfo getUserInfo() {
		return userInfo;
	}
	
	public String getAmount() {
		return amount;
	}
	
	public CardInfo getCardInfo() {
		return cardInfo;
	}
	
	public String getRealName() {
		return realName;
	}
	
	public QrcodeTransferCriteria getTransferCriteria() {
		return transferCriteria;
	}
	
	public String getAuthCode() {
		return authCode;
	}
	
	public void loadUserInfo(Context context) {
		EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
		// This queries the signed-in user, and UserInfoCallback passes that user's real name to
		// showPayeeName.
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(context));
		RequestFacade.queryUserInfo(context, criteria, new UserInfoCallback());
	}
	
	public void loadMiddleAvatar(Context context) {
		AvatarManager.getInstance().queryAvatar(context, "middle", new MiddleAvatarCallback());
	}
	
	public void loadIncomeAvatar(Context context) {
		GetAvatarCriteria criteria = new GetAvatarCriteria();
		// The payee avatar is fetched by the payee's incomeusrid through PayApi, not through
		// AvatarManager.
		criteria.setUid(userInfo.getIncomeusrid());
		PayApi.getAvatar(context, criteria, new IncomeAvatarCallback());
	}
	
	public void queryCardInfo(Context context, String amount) {
		// The amount is stored before the card query, so checkAuthType and the transfer use the
		// same value.
		this.amount = amount;
		CardListManager.getInstance().queryCardList(context, new CardInfoCallback());
	}
	
	public void checkAuthType(Context context) {
		// custNo is set only here, and buildTransferCriteria reads it, so checkAuthType must run
		// before submitTransfer.
		custNo = SessionStore.getCurrentEasyPayUserId(context);
		QuickpassAuthtypeCriteria criteria = new QuickpassAuthtypeCriteria();
		criteria.setCustNo(custNo);
		// For example "12.5" is parsed to 12.5 and then reformatted by formatDecimal.
		criteria.setTranAmt(AmountFormatter.formatDecimal(Double.parseDouble(amount)));
		criteria.setTrsType("13");
		criteria.setBusType("03");
		PayApi.getQuickpassAuthtype(context, criteria, new AuthTypeCallback());
	}
	
	public void submitTransfer(Context context) {
		PayApi.queryTransfer(context, buildTransferCriteria(), new TransferResultCallback());
	}
	
	private QrcodeTransferCriteria buildTransferCriteria() {
		QrcodeTransferCriteria criteria = new QrcodeTransferCriteria();
		
		AccountDTOEntity account = new AccountDTOEntity();
		account.setCcy("CNY");
		account.setInCardSeq(userInfo.getLmtamtin());
		account.setClientId(ServerConfig.containerAppId);
		account.setOutCardNo(cardInfo.getCardNo());
		account.setOutCardSeq(cardInfo.getCardSeq());
		account.setTrsSubType("04");
		account.setTranType("4");
		account.setTrsAmt(AmountFormatter.toPaddedAmount(Double.parseDouble(amount)));
		// A random UUID has 36 characters; removing its four hyphens leaves a 32-character id, new
		// on every build.
		account.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		criteria.setAccountDTO(account);
		
		UserInfoDTOEntity user = new UserInfoDTOEntity();
		user.setOutCustNo(custNo);
		user.setInCustNo(userInfo.getIncomeusrid());
		criteria.setUserInfoDTO(user);
		
		AccountGuaranteeDTOEntity guarantee = new AccountGuaranteeDTOEntity();
		// The password DTO wraps a new, empty DataEntity; no password data is set here.
		DataEntity data = new DataEntity();
		PasswordDTOEntity password = new PasswordDTOEntity();
		password.setData(data);
		guarantee.setPasswordDTO(password);
		guarantee.setVerifyType(authCode);
		criteria.setAccountGuaranteeDTO(guarantee);
		
		return criteria;
	}

	/**
	 * 显示转账结果
	 */
	public class TransferResultCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			showTransferResult((QrcodeTransferResponse) response);
		}

		public void showTransferResult(QrcodeTransferResponse response) {
			String cost = response.getTracfee();
			String trandate = response.getTrandate();
			// Only the fee and the transaction date from the response reach the view.
			view.showTransferSuccess(cost, trandate);
		}

		@Override
		public void onError(ResponseError error) {
			// On error or failure the view's pay action is re-enabled.
			view.enablePay();
		}

		@Override
		public void onFailure() {
			view.enablePay();
		}
	}

	// 身份验证
	public class AuthTypeCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			dispatchAuthType((QuickpassAuthtypeResponse) response);
		}

		@Override
		public void onError(ResponseError error) {
			view.enablePay();
		}

		@Override
		public void onFailure() {
			view.enablePay();
		}

		@SuppressWarnings("incomplete-switch")
		public void dispatchAuthType(QuickpassAuthtypeResponse response) {
			// A null response or a blank code leaves the view untouched, with no callback.
			if (response != null) {
				authCode = response.getAuthCode();
				if (!TextHelper.isBlank(authCode)) {
					if (authCode.contains("2")) {
						// The position of the first '2' picks the action. For example, "1120"
						// gives index 2, which calls showLimitAlert. A '2' at index 4 or later
						// matches no case and does nothing.
						int index = authCode.indexOf("2");
						switch (index) {
						case 0:
							view.queryTransferLimit();
							break;
						case 1:
							view.openCardBind();
							break;
						case 2:
							view.showLimitAlert();
							break;
						case 3:
							view.openCardSetting();
							break;
						}
					} else {
						// 安全认证第一位为1的情况
						String str = authCode.substring(0, 1);
						if ("1".equals(str)) {
							view.queryTransferLimit();
						} else {
							// Kept for getTransferCriteria. submitTransfer builds its own
							// criteria, which gets a new system UUID.
							transferCriteria = buildTransferCriteria();
							view.startValidateTransfer();
						}
					}
				}
			}
		}
	}
	
	public class CardInfoCallback implements CardListCallback {

		@Override
		public void onCardStatus(int status) {
			// Status 0 means no registered card and 1 means no default card; any other status is
			// ignored here.
			if (0 == status) {
				view.showNotRegistered();
			} else if (1 == status) {
				view.showNotSetDefault();
			}
		}

		@Override
		public void onDefaultCard(DefaultCardInfo card) {
			// cardInfo and realName are filled before the view is told to continue, so its next
			// step can read them through the getters.
			cardInfo = card.getCardinfo();
			realName = card.getRealname();
			view.queryRegisteredCard();
		}

		@Override
		public void onServerError(ResponseError error) {
			view.showDefaultCardError();
		}

		@Override
		public void onFailure2(String errMsg) {
			view.showDefaultCardError();
		}
	}
	
	public class MiddleAvatarCallback implements AvatarCallback {

		@Override
		public void onAvatarLoaded(NormGetAvatarResponse response) {
			// A blank avatar payload is skipped; errors below are ignored.
			if (!TextHelper.isBlank(response.getData())) {
				view.loadInnerHead(response.getData());
			}
		}

		@Override
		public void onServerError(ResponseError error) {
		}

		@Override
		public void onFailure(String errMsg) {
		}	
	}
	
	public class IncomeAvatarCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			showIncomeAvatar((NormGetAvatarResponse) response);
		}

		public void showIncomeAvatar(NormGetAvatarResponse response) {
			// Blank payee avatar data leaves the outer head image unchanged.
			if (!TextHelper.isBlank(response.getData())) {
				view.loadOutterHead(response.getData());
			}
		}
	}
	
	public class UserInfoCallback extends JsonResponseCallback {

		@Override
		public void onSuccess(Object response) {
			showRealName((UserInfoResponse) response);
		}

		public void showRealName(UserInfoResponse response) {
			// This local variable shadows the realName field, so the field, set from the default
			// card, is not changed.
			String realName = response.getRealName();
			view.showPayeeName(realName);
		}
	}
}
