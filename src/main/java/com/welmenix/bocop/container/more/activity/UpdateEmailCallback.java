/*
 * Handles the reply to an email update for MoreChangeEmailActivity. Success reloads account info,
 * stops the code countdown and shows a confirmation dialog; its button, through
 * UpdateSuccessDialogListener, schedules the activity's countdownTask. handleErrorResponse turns a
 * raw body containing "S41_00002" into a wrong-password toast and otherwise shows the server's
 * return message. onErrorResponse and exceptions are only logged.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.more.bean.MoreEmailUpdateResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 邮箱地址修改
 */
class UpdateEmailCallback extends JsonResponseHandler<MoreEmailUpdateResponse>{
	
	final MoreChangeEmailActivity activity;
	
	UpdateEmailCallback(MoreChangeEmailActivity activity, Class<MoreEmailUpdateResponse> cls){
		
		super(cls);
		this.activity  = activity;
		
	}
	
	 @Override
     public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		 
         Logger.d(throwable.toString());
         
     }
	 
	 @Override
     public void onSuccessData(int statusCode, Header[] headers, String rawResponse, MoreEmailUpdateResponse response) {
		 
		 Logger.d(rawResponse);
		 
		 activity.loadAccountInfo();
		 
		 activity.stopCountdown();
		 
		 DialogFactory.createDialog(activity, "温馨提示", "邮箱修改成功", "确定", new UpdateSuccessDialogListener(this)).show();
		 
     }
	 
	 @Override
     public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		 
         Logger.d(error.toString());
         
     }
	 
	 @Override
     public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
		 
		 // The code is searched for in the raw response text, not in a parsed field. These toasts
		 // use the application context rather than the activity.
		 if(rawResponse.contains("S41_00002")){
			 
             ToastUtil.showLongToast(BaseApplication.mContext, "密码输入错误");
             
             
         }else{
        	 
             ToastUtil.showLongToast(BaseApplication.mContext, error.getRtnmsg());
             
         }
         
     }

}
