/*
 * Callbacks a presenter uses to drive the card-activation result screen: closing the loading
 * dialog, showing toasts or hints, and moving on to the add-card or card-list screen.
 */
package com.welmenix.bocop.container.hce.activity.iview;

import com.welmenix.bocop.container.hce.bean.HceCardListResponse;

/**  
 * @Title: IHceActivateCardResultView.java 
 * @Package com.welmenix.bocop.container.hce.activity.iview 
 */ 
public interface IHceActivateCardResultView {
	void dismissLoadingDialog();
	void showToast(String msg , boolean isB1xx);
	void hintMsg(String msg);
	void enterAddCardActivity();
	void enterCardListActivity(HceCardListResponse response);
	void responseDataEmpty();
	void showToastExceptionDefault();
	void shoToast_hce_backend_data_abnormal();
}
