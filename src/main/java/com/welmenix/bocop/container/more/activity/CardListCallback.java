/*
 * Loads the customer's bank card list for MoreDefaultCardSettingActivity and offers it in a
 * card-choosing popup. onStart sets cardListLoading and onFinish clears it and dismisses the
 * loading dialog, so the flag is set for the whole request. On success the shared CardListCache is
 * replaced and the app-wide refresh flag is raised for other screens. The popup is created on the
 * first load and reused after that. Error responses are silent, business errors toast the server's
 * message, and exceptions only raise the refresh flag.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.welmenix.bocop.container.more.dialog.CardChoosePopup;

import java.util.List;

import org.apache.http.Header;

/**
 * 查询银行卡列表
 */
class CardListCallback extends JsonResponseHandler<CardListInfoResponse>{
	
	final MoreDefaultCardSettingActivity activity;
	
	CardListCallback(MoreDefaultCardSettingActivity activity, Class<CardListInfoResponse> cls){
		
		super(cls);
		this.activity  = activity;
		
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		
		activity.cardListLoading = true;
		
	}
	
	 @Override
     public void onErrorResponse(int statusCode, Header[] headers,
    		 ResponseError error) {
         
     }
     
     @Override
     public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
         
     }
     
     @Override
     public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
         
         // Only the app-wide refresh flag is set here; the user sees no message for a network
         // failure.
         BaseApplication.getInstance().setRefreshCardList(true);
         
     }
     
     @Override
     public void onErrorCode(int statusCode, Header[] headers,
    		 String rawResponse, ServiceResponseHolder holder) {
    	 
         //服务器业务错误或认证错误
         //显示错误信息
         ToastUtil.showLongToast(activity, holder.getResponse().getResponseMsg());
         
     }
     
     @Override
     public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CardListInfoResponse response) {
         
         //清除并更新缓存中的银行卡
         CardListCache.getInstance().clear();
         // custCardList may be null or empty; it goes into the cache and popup as it is, and only
         // the show step below checks it.
         List<CardInfo> custCardList = response.getCustCardList();
         CardListCache.getInstance().setData(custCardList);
         //标记，以便其它页面读取到银行卡信息后刷新
         BaseApplication.getInstance().setRefreshCardList(true);
         
         if (activity.cardChoosePopup == null) {
        	 
        	 activity.cardChoosePopup = new CardChoosePopup(activity, custCardList);
        	 
         } else {
        	 
        	 activity.cardChoosePopup.setCards(custCardList);
        	 
         }
         activity.cardChoosePopup.setTitle("默认卡");
         // A new CardSelectListener is attached on every successful load, not only when the popup
         // is first created.
         activity.cardChoosePopup.setItemSelectedListener(activity.new CardSelectListener());
         // activity.selectedCard is added after the list is set, on every load.
         activity.cardChoosePopup.addCard(activity.selectedCard);
         // The popup opens only when at least one card came back and it is not already showing; a
         // null or empty list leaves it hidden.
         if (custCardList != null && custCardList.size() > 0){
             //显示列表
             if (!activity.cardChoosePopup.isShowing()) {
            	 activity.cardChoosePopup.show();
             }
         }
         
     }
     
     @Override
     public void onFinish() {
         
    	 activity.dismissLoadingDialog();
    	 
    	 activity.cardListLoading = false;
         
     }
     
	
}
