/*
 * Callbacks for the card limit-setting screen: random value and SMS code results, success of the
 * limit update, a query password error, and input hints for amount, SMS code, phone code and
 * e-bank query password.
 */
package com.welmenix.bocop.container.hce.activity.iview;

public interface IHceCardLimitSetView {
	void dismissLoadingDialog();
	void showShortToast(String string);
	void showShortToastResDataNull();
	void getRandomResultSuccess(String random);
	void getHceMsgSuccess(String hceSendSms);
	void hceSgnlTransAmntLmtSuccess();
	void stopTimerMsg();
	void showToastHceSmsGetFail();
	void showToastHceQueryPasswordError();
	void hintInputMoney();
	void hintDebitCardCannotSetLimit();
	void hintSingleLimitAtMost( int amount);
	void hintInputPhoneMsg();
	void hintInputRightPhoneMsg();
	void hintMoneyBeyondZero();
	void hintInputEBankQueryPwd();
}
