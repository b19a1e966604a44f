/*
 * Callbacks for a routing screen that opens either the add-card screen or the card list with an
 * HceCardListResponse, or reports exceptions, empty data or a ResponseError and can finish itself.
 */
package com.welmenix.bocop.container.hce.activity.iview;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;

/**  
 * @Title: IHceSkipHandleView.java 
 * @Package com.welmenix.bocop.container.hce.activity.iview 
 */ 
public interface IHceSkipHandleView {
	void jumpToAddCardActivity();
	void jumpToHceCardListActivity(HceCardListResponse response);
	void hintEPayException();
	void showToastException();
	void finishActivity();
	void responseDataEmpty();
	void dismissLoadingDialogNow();
	void showToastError( ResponseError responseError);
}
