/*
 * Callbacks for unlocking a card with an SMS code and an e-bank query password;
 * getRandomSuccessHandle is the only one that returns a value, a SipResult, once the random key
 * arrives.
 */
package com.welmenix.bocop.container.hce.activity.iview;

import cfca.mobile.sip.SipResult;

public interface IHceCardUnlockView {
	void getPhoneMsgSuccess(String sessionId);
	void unlockSuccessHandle();
	SipResult getRandomSuccessHandle(String randomKey);
	void hintMsg(String content);
	void hintMsgHceUnlockSuccess();
	void hintMsgHceUnlockFail();
	void showLoadingDialog();
	void dismissLoadingDialog();
	void responseDataIsNull();
	void hintMsgHceHintInputSms();
	void hintInputPhoneMsg();
	void getPhoneMsgError();
	void getPhoneMsgFail();
	void hintInputEbankQueryPwd();
}
