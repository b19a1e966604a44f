/*
 * Handles the reply to the random-number request from LoginDialog.requestRandom. A response object
 * is handed to the dialog's LoginHandler as message 1, so encryption and the OAuth request run on
 * the handler's thread. Anything else goes as message 2, which only closes the loading dialog.
 * handleErrorResponse and onExceptionFailure close the loading dialog and log.
 */
package com.welmenix.bocop.base.core.login;

import android.os.Message;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class RandomResponseCallback
		extends JsonResponseHandler<RandomResponse>
{
	final LoginDialog dialog ;

	RandomResponseCallback(LoginDialog loginDialog, Class cls)
	{
		super(cls) ;
		this.dialog = loginDialog ;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response,
							  RandomResponse obj)
	{
			// A null obj takes the message 2 path.
			if (null != obj && obj instanceof RandomResponse)
			{
				Message msg = Message.obtain() ;
				msg.obj = obj ;
				msg.what = 1 ;
				// The handler must already exist, so the dialog's onCreate has to have run before
				// the request was sent.
				dialog.handler.sendMessage(msg) ;
			}
			else
			{
				Message msg = Message.obtain() ;
				msg.what = 2 ;
				dialog.handler.sendMessage(msg) ;
			}


	}

	@Override public void handleErrorResponse(int statusCode, Header[] headers,
							   String rawResponse, ResponseError error)
	{
		// Only the loading dialog is closed here; the message and code go to the log.
		if (dialog.loadingDialog.isShowing())
		{
			dialog.loadingDialog.dismiss() ;
		}
		Logger.d("Logger",
				 error.getRtnmsg() + " : " + error.getMsgcde()) ;
	}


	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {

	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

		if (dialog.loadingDialog.isShowing())
		{
			dialog.loadingDialog.dismiss() ;
		}
		Logger.d("Logger", "failure : " + error.getMessage()) ;

	}


}
