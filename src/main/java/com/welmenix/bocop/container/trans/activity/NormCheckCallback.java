/*
 * Stores the norm check response on the transfer activity whether or not a prompt follows. The
 * prompt is shown only when the app's current top activity is a TransAccountActivity. Error
 * responses and exceptions are ignored.
 */
package com.welmenix.bocop.container.trans.activity;

import android.app.Activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class NormCheckCallback extends JsonResponseHandler<NormCheckResponse> {

	final TransAccountActivity activity;
	NormCheckCallback(TransAccountActivity activity,Class<NormCheckResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			NormCheckResponse response) 
	{
		activity.normCheckResponse = response;
		BaseApplication application = (BaseApplication) activity.getApplication();
		Activity top = application.getActivityManager().currentActivity();
		// Compares simple class names only. Any TransAccountActivity on top passes, and
		// normCheckShown then records that the prompt was displayed.
		if (top.getClass().getSimpleName().equals(TransAccountActivity.class.getSimpleName()))
		{
			activity.normCheckShown = true;
			activity.showNormCheckPrompt(response);
		}
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) 
	{
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) 
	{
	}

}
