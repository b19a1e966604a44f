/*
 * Handles the card customer info response for the message-code activity and decides how its phone
 * number is found. A usable number goes to sendSoundPayCode. A blank one starts queryCardNo, whose
 * handler chain later fills pendingText again. Errors, exceptions and cancellation all end the
 * activity.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

class CardCusInfoHandler extends JsonResponseHandler<CardCusInfoResponse> {
    private final TransMsgCodeActivity activity;

    CardCusInfoHandler(TransMsgCodeActivity activity, Class<CardCusInfoResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, CardCusInfoResponse obj) {
        // A null or blank number falls back to querying the card number, which leads to a second
        // phone lookup.
        activity.pendingText = obj.getMobleno() == null ? "" : obj.getMobleno().toString();
        if (TextHelper.isBlank(activity.pendingText)) {
            activity.queryCardNo();
        } else {
            activity.sendSoundPayCode(activity.pendingText);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        // An error response closes the activity straight away, with no retry and no message.
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onCancel() {
        // Cancellation is handled like a failure.
        activity.finish();
    }
}
