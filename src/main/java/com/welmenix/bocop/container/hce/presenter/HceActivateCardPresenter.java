/*
 * Drives the HCE card activation screen through three separate server requests, each answered by
 * an inner callback that updates the view. queryHceUserInfo looks up the session user, and its
 * callback chains into getHceCardList with the returned certificate type and number; that callback
 * then opens the card list, opens the add-card screen or shows a toast. getHceMsg requests an SMS
 * code for phoneNo. activateHceCard sends the entered code together with the main and HCE card
 * numbers given to the constructor.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.hce.HceApplication;
import com.welmenix.bocop.container.hce.activity.iview.IHceActivateCardView;
import com.welmenix.bocop.container.hce.bean.HceCardActivateCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardActivateResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.bean.HceSendChitCriteria;
import com.welmenix.bocop.container.hce.bean.HceSendChitResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.PhoneUtils;

import java.util.List;

public class HceActivateCardPresenter {
	private IHceActivateCardView activateCardView;
	private Context context;
	private String hceCardNo;
	private String mainCardNo;
	private String phoneNo;
	private String cardType;

	public HceActivateCardPresenter(IHceActivateCardView activateCardView, Context context, String mainCardNo,
			String hceCardNo, String phoneNo, String cardType) {
		this.activateCardView = activateCardView;
		this.context = context;
		this.mainCardNo = mainCardNo;
		this.hceCardNo = hceCardNo;
		this.phoneNo = phoneNo;
		this.cardType = cardType;
	}

	/**
	 * Starts the user-info then card-list chain, with the uid taken from the session store for
	 * this context.
	 */
	public void queryHceUserInfo() {
		EzucUserInfoCriteria requestBean = new EzucUserInfoCriteria();
		requestBean.setUid(SessionStore.getCurrentEasyPayUserId(context));
		HceModel.queryEzucUserInfo(context, requestBean, new QueryHceUserInfoResponse());
	}

	/**
	 * chkCode is sent unchanged and the device number comes from PhoneUtils, while the channel and
	 * MAC fields are fixed literals. The outcome reaches ActivateHceCardCallBack.
	 */
	public void activateHceCard(String chkCode) {
		HceCardActivateCriteria requestBean = new HceCardActivateCriteria();
		requestBean.setCardNo(mainCardNo);
		requestBean.setHceCardNo(hceCardNo);
		requestBean.setDeviceNum(PhoneUtils.getDeviceId(context));
		requestBean.setUpChennl("04");
		requestBean.setChkCode(chkCode);
		requestBean.setMac("0000000000000000");
		HceModel.activateHceCard(context, requestBean, new ActivateHceCardCallBack());
	}

	/**
	 * Reached only from QueryHceUserInfoResponse.onSuccess. Apart from the certificate fields and
	 * the device id, every field is a fixed literal, the same as in the request built by
	 * HceActivateCardResultPresenter.
	 */
	private void getHceCardList(String certType, String certNum) {
		HceCardListCriteria requestBean = new HceCardListCriteria();
		requestBean.setCertNum(certNum);
		requestBean.setCertType(certType);
		requestBean.setImei(PhoneUtils.getDeviceId(context));
		requestBean.setSeid("");
		requestBean.setChannel("00");
		requestBean.setChannelDetail("YS");
		requestBean.setTermTranCode("MCE009");
		requestBean.setSourceCode("HCE");
		HceModel.hceCardListQuery(context, requestBean, new HceCardListQueryCallBack());
	}
	
	/**
	 * Sends the session user id and the phoneNo from the constructor, with a blank remark.
	 */
	public void getHceMsg() {
		HceSendChitCriteria requestBean = new HceSendChitCriteria();
		requestBean.setUserid(SessionStore.getCurrentEasyPayUserId(context));
		requestBean.setMobleno(phoneNo);
		requestBean.setAccrem("");
		HceModel.getHceMsg(context, requestBean, new HceMsgCallBack());
	}
	
	/**
	 * 获取短信验证码结果处理
	 * */
	public class HceMsgCallBack extends JsonResponseCallback<HceSendChitResponse> {

		@Override
		public void onSuccess(HceSendChitResponse response) {
			// Only a result of exactly "0" counts as sent. A null response, or a result such as
			// "1", shows the failure toast and also stops the countdown timer.
			if (response == null || !"0".equals(response.getResult())) {
				activateCardView.showToastHceSmsGetFail();
				activateCardView.stopTimerMsg();
				return;
			}
			// A missing number is shown as an empty string, so null never reaches the view.
			String phoneNum = response.getMobleno() != null ? response.getMobleno() : "";
			activateCardView.showToastHceSendSms(phoneNum);
		}

		@Override
		public void onFailure() {
			// Transport failures and error responses only stop the timer and show no toast.
			activateCardView.stopTimerMsg();
		}

		@Override
		public void onError(ResponseError error) {
			activateCardView.stopTimerMsg();
		}

	}
	
	public class HceCardListQueryCallBack extends JsonResponseCallback<HceCardListResponse> {

		@Override
		public void onSuccess(HceCardListResponse response) {
			// There are three outcomes: a null response, an empty or missing item list, or at
			// least one item, in which case the whole response goes to the view.
			if (response == null) {
				activateCardView.responseDataEmpty();
			} else {
				List<HceCardListItemResponse> items = response.getItems();
				if (items == null || items.size() <= 0) {
					activateCardView.shoToastHceBackendDataAbnormal();
					return;
				}
				activateCardView.enterCardListActivity(response);
			}
		}

		@Override
		public void onError(ResponseError error) {
			// Message codes 82M295 and 82M657 lead to the add-card screen; any other code shows
			// the server's rtnmsg.
			if (error.getMsgcde().equals("82M295") || error.getMsgcde().equals("82M657")) {
				// 跳转到"添加银行卡"界面
				activateCardView.enterAddCardActivity();
			} else {
				activateCardView.showToast(error.getRtnmsg(), false);
			}
		}

		@Override
		public void onFinish() {
			// QueryHceUserInfoResponse does not override onFinish, so in this chain the loading
			// dialog is dismissed here, once the card-list query ends.
			activateCardView.dismissLoadingDialog();
		}

		@Override
		public void onFailure() {
			activateCardView.showToastExceptionDefault();
		}

	}
	
	/**
	 * eshanf返回结果处理
	 */
	public class QueryHceUserInfoResponse extends JsonResponseCallback<UserInfoResponse> {

		@Override
		public void onSuccess(UserInfoResponse response) {
			if (response == null) {
				activateCardView.responseDataEmpty();
			} else {
				getHceCardList(response.getCertificateType(), response.getCertificateNum());
			}
		}

		@Override
		public void onError(ResponseError error) {
			activateCardView.hintMsg(error.getRtnmsg());
		}

		@Override
		public void onFailure() {
			// Unlike onError, a transport failure also sets the application's refresh-card-list
			// flag.
			HceApplication.getInstance().setRefreshCardList(true);
			activateCardView.showToastExceptionDefault();
		}

	}

	/**
	 * 返回结果处理
	 */
	public class ActivateHceCardCallBack extends JsonResponseCallback<HceCardActivateResponse> {

		@Override
		public void onSuccess(HceCardActivateResponse response) {
			if (response == null) {
				activateCardView.responseDataEmpty();
			} else {
				String actSta = response.getActivaOff();
				// Only an activaOff of "0000" means activated; any other value, including null,
				// shows the activation-failed toast.
				if ("0000".equals(actSta)) {
					activateCardView.activateCardSuccess();
				} else {
					activateCardView.showToastHceActivateFail();
				}
			}
		}

		@Override
		public void onError(ResponseError error) {
			activateCardView.showToast(error.getRtnmsg(), false);
		}
		
		@Override
		public void onFinish() {
			activateCardView.dismissLoadingDialog();
		}

		@Override
		public void onFailure() {
			activateCardView.showToastExceptionDefault();
		}

	}
}
