/*
 * Tracks the request for an email verification code in MoreChangeEmailActivity. The countdown
 * starts as soon as the request starts, and success shows the code-sent hint. An error response or
 * exception hides the hint and stops the countdown.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

import com.welmenix.bocop.container.more.bean.email.MoreGetEmailCodeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 邮箱地址修改
 */
class GetEmailCodeCallback extends JsonResponseHandler<MoreGetEmailCodeResponse>{
	
	final MoreChangeEmailActivity activity;
	
	GetEmailCodeCallback(MoreChangeEmailActivity activity, Class<MoreGetEmailCodeResponse> cls){
		
		super(cls);
		this.activity  = activity;
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		
		activity.sentHintText.setVisibility(View.GONE);
		activity.stopCountdown();
		
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, MoreGetEmailCodeResponse response) {
		
		Logger.d(rawResponse);
		
		activity.sentHintText.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
		activity.sentHintText.setVisibility(View.GONE);
		
		activity.stopCountdown();
        
	}
	
	@Override
	public void onStart() {
		
		// super.onStart is not called here, unlike in CardListCallback; the countdown begins
		// before any reply arrives.
		activity.startCountdown();
		
	}
	
}
