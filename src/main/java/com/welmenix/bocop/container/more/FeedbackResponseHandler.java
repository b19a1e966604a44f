/*
 * Receives the text reply of a feedback submission and only logs it: success and failure both
 * write the raw response body under the MoreBocopApi tag, with no retry and no message to the
 * user.
 */
package com.welmenix.bocop.container.more;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

final class FeedbackResponseHandler extends TextHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Logger.d(MoreBocopApi.CLASS_TAG, "意见反馈 onSuccess: " + responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.d(MoreBocopApi.CLASS_TAG, "意见反馈 onFailure: " + responseString);
	}

}
