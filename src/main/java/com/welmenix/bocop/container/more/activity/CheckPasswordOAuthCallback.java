package com.welmenix.bocop.container.more.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.activity.account.ContractCardListActivity;

import org.apache.http.Header;

/**
 * 验证原密码
 */
class CheckPasswordOAuthCallback extends JsonResponseHandler<OAuthResponseInfo>{
	
	final MoreCheckPasswordActivity activity;
	
	CheckPasswordOAuthCallback(MoreCheckPasswordActivity activity, Class<OAuthResponseInfo> cls){
		
		super(cls);
		this.activity  = activity;
		
	}

	/**
	 * An error response already shows the server's message (JsonResponseHandler); an exception
	 * shows a message. The screen stays open.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		activity.showShortToast("原密码验证失败");
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, OAuthResponseInfo response) {
		
		// Mode 0 reports result code 1 and closes. Mode 2 opens the signed-card list; any other
		// mode only hides the keyboard.
		activity.passwordBox.hideSecurityKeyBoard();
		
		if (activity.mode == 0) {
			activity.setResult(1);
			activity.finish();
		} else if (2 == activity.mode) {
			activity.startActivityForResult(new Intent(activity, ContractCardListActivity.class), 10);
		}
		
	}

}
