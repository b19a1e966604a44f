/*
 * Callbacks for the card-activation screen: the SMS code step (send notice, fetch failure,
 * stopping the timer), activation success or failure, and moving on to the add-card screen or the
 * card list.
 */
package com.welmenix.bocop.container.hce.activity.iview;

import com.welmenix.bocop.container.hce.bean.HceCardListResponse;

/**
 * @Title: IHceActivateCardView.java
 */
public interface IHceActivateCardView {
	void dismissLoadingDialog();
	void showToast(String msg, boolean isAppException);
	void hintMsg(String msg);
	void stopTimerMsg();
	void activateCardSuccess();
	void showToastHceSendSms(String hceSendSms);
	void showToastHceSmsGetFail();
	void showToastHceActivateFail();
	void enterAddCardActivity();
	void enterCardListActivity(HceCardListResponse response);
	void responseDataEmpty();
	void showToastExceptionDefault();
	void shoToastHceBackendDataAbnormal();
}
