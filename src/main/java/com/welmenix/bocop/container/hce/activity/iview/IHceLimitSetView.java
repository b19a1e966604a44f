/*
 * Callbacks for setting a limit while opening a card: amount hints, loading dialog control, an
 * IMEI consent prompt, phone number, open-card and write-card failure hints, and a jump to
 * activation.
 */
package com.welmenix.bocop.container.hce.activity.iview;

/**  
 * @Title: IHceLimitSetView.java 
 * @Package com.welmenix.bocop.container.hce.activity.iview 
 */ 
public interface IHceLimitSetView {
	void hintInputMoney();
	void hintSingleLimitAtMost( int amount);
	void hintMoneyBeyondZero();
	
	void showLoadingDialogNow();
	
	void dismissLoadingDialogNow();
	
	void shouldAgreeToGetImei();
	void finishThisActivity();
	void hintGetPhoneNoFail();
	
	void hintOpenCardFailed();
	void responseDataIsNull();
	void hintWriteCardNoticeOrLimitSetFailed();
	void jumpToActivateActivity();
	void hintWriteCardFailed();
}
