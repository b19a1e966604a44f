/*
 * Shows the number of people queuing at the branch in queuePeopleView. It normalises the reply by
 * turning null into "0", trimming it and dropping leading zeros. A failure or an error response
 * shows "0", and a cancel finishes the activity.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryCurrentBranchFormResponse;

import org.apache.http.Header;

class CurrentQueueNumberCallback extends JsonResponseHandler<LocQueryCurrentBranchFormResponse> {
    final LocBranchQueueActivity activity;

    CurrentQueueNumberCallback(LocBranchQueueActivity activity, Class<LocQueryCurrentBranchFormResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, LocQueryCurrentBranchFormResponse response) {
        String queuepeople = response.getBranchNoPeople();
        if (queuepeople == null) {
            queuepeople = "0";
        }
        // After the null check the string is never null here, so only a blank value skips
        // trimming.
        if (!TextHelper.isBlank(queuepeople)) {
            queuepeople = queuepeople.trim();
        }

        // strip leading zeros
        for (int i = 0; i < queuepeople.length(); i++) {
            // The first non-zero character starts the kept text, so "007" becomes "7". A string
            // made only of zeros, such as "000", has no such character and is left as "000". An
            // empty string stays empty.
            if (queuepeople.charAt(i) != '0') {
                queuepeople = queuepeople.substring(i);
                break;
            }
        }
        activity.queuePeopleView.setText(queuepeople);
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // Both failure paths show "0" instead of leaving a stale count.
        activity.queuePeopleView.setText("0");
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.queuePeopleView.setText("0");
    }

    @Override
    public void onCancel() {
        super.onCancel();
        activity.finish();
    }
}
