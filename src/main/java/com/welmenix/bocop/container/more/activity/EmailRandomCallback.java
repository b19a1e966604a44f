/*
 * Uses the server's random challenge to encrypt the password typed in MoreChangeEmailActivity. It
 * stores the encrypted password and random number on the activity as passwordValue and rc, then
 * calls submitEmailUpdate. A CodeException from the password box shows a format error and does not
 * submit. Exceptions and error responses toast their message.
 */
package com.welmenix.bocop.container.more.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.more.R;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * 邮箱地址修改
 */
class EmailRandomCallback extends JsonResponseHandler<RandomResponse>{
	
	final MoreChangeEmailActivity activity;
	
	EmailRandomCallback(MoreChangeEmailActivity activity, Class<RandomResponse> cls){
		
		super(cls);
		this.activity  = activity;
		
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse, RandomResponse response) {
		
		// The Base64 key is also kept in activity.rs. It must be set on the box before getValue so
		// that the returned values belong to this challenge.
		activity.rs = Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT);
        activity.passwordBox.setRandomKey_S(activity.rs);

        try {
            SipResult result = activity.passwordBox.getValue();
            activity.passwordValue = result.getEncryptPassword();
            activity.rc = result.getEncryptRandomNum();
            
            activity.submitEmailUpdate();
            
        } catch (CodeException e) {
            activity.showShortToast(R.string.randomFormatErr1);
        }
        
	}
	
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		
		activity.showShortToast(throwable.getMessage());
		
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
		activity.showShortToast(error.getRtnmsg());
		
	}
	
}
