/*
 * Callbacks for the card list screen: receiving customer card info, navigation, successful card
 * cancellation, and toasts for null response data, a missing mobile number or a withdraw failure.
 */
package com.welmenix.bocop.container.hce.activity.iview;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;

/**  
 * @Title: IHceCardListView.java 
 * @Package com.welmenix.bocop.container.hce.activity.iview 
 */ 
public interface IHceCardListView {
	void setCardCusInfo(CardCusInfoResponse response);
	void jumpToOther();
	void queryCusInfoToBancs();
	void hceCardCancelSuccess();
	void showLongToastResDataNull();
	void showLongToastRegisterErrorNoMobile();
	void showShortToast(String resString);
	void showToastHceWithdrawFail();
}
