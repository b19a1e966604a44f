/*
 * Handles the reply to the OAuth request sent by LoginDialog.requestOAuth, reading the dialog's
 * loadingDialog and resultListener fields directly. handleErrorResponse, onSuccessData and
 * onExceptionFailure each first dismiss the loading dialog if it is showing. They then report to
 * the listener: onSuccess after cookies are stored, onError for a server error, or onFailure with
 * the exception text.
 */
package com.welmenix.bocop.base.core.login;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class OAuthResponseCallback
		extends JsonResponseHandler<OAuthResponseInfo>
{
	final LoginDialog dialog ;

	OAuthResponseCallback(LoginDialog loginDialog, Class cls)
	{
		super(cls) ;
		this.dialog = loginDialog ;
	}

	@Override public void handleErrorResponse(int statusCode, Header[] headers,
											  String rawResponse,
											  ResponseError error)
	{
		if (dialog.loadingDialog.isShowing())
		{
			dialog.loadingDialog.dismiss() ;
		}
		Logger.d("Logger",
				error.getRtnmsg() + " : " + error.getMsgcde()) ;

		// When the returned message contains any of three resource strings, it is replaced by the
		// error_msg_show resource formatted with the message code; a null message skips the check
		// and is passed on as is.
		if (error.getRtnmsg() != null && (error.getRtnmsg().contains(
				BaseApplication.mContext.getString(R.string.error_msg_one))
				|| error.getRtnmsg()
				.contains(BaseApplication.mContext
								  .getString(R.string.error_msg_two))
				|| error.getRtnmsg()
				.contains(BaseApplication.mContext
								  .getString(R.string.error_msg_three))
		))
		{
			error.setRtnmsg(
					BaseApplication.mContext.getString(R.string.error_msg_show,
							error.getMsgcde())) ;
		}

		dialog.resultListener.onError(error) ;
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response,
							  OAuthResponseInfo obj)
	{
		if (dialog.loadingDialog.isShowing())
		{
			dialog.loadingDialog.dismiss() ;
		}
		// Cookies are stored before onSuccess is called.
		LoginDialog.saveCookies(headers) ;
		if (null != obj && obj instanceof OAuthResponseInfo)
		{
			// A session is created only when none exists yet.
			if (OAuthManager.getSession() == null)
			{
				OAuthManager.createSession() ;
			}
			dialog.resultListener.onSuccess(obj) ;
		}
		// The login dialog closes whether or not a response object arrived.
		if (dialog.isShowing())
		{
			dialog.dismiss() ;
		}
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

			if (dialog.loadingDialog.isShowing())
			{
				dialog.loadingDialog.dismiss() ;
			}
			Logger.d("Logger", "failure : " + error.toString()) ;
			dialog.resultListener.onFailure(error.toString()) ;


	}


}
