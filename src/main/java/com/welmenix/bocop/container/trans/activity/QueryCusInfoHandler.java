/*
 * Last step of the phone lookup for the message-code activity. It puts the mobile number from the
 * customer-info response into pendingText and sends the pay code to it.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;

import org.apache.http.Header;

class QueryCusInfoHandler extends JsonResponseHandler<QueryCusInfoToBancsResponse> {
    private final TransMsgCodeActivity activity;

    QueryCusInfoHandler(TransMsgCodeActivity activity, Class<QueryCusInfoToBancsResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QueryCusInfoToBancsResponse obj) {
        activity.pendingText = obj.getMobleno();
        // Unlike CardCusInfoHandler, a blank number has no further fallback here: the no-mobile
        // toast is shown and the activity closes.
        if (TextHelper.isBlank(activity.pendingText)) {
            activity.showLongToast(R.string.register_error_toast_nomobile);
            activity.finish();
        } else {
            activity.sendSoundPayCode(activity.pendingText);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        // Failures close the activity without any message.
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.finish();
    }

}
