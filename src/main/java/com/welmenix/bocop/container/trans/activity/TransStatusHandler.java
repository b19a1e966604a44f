/*
 * Reads the transfer status response for TransStatusActivity and stores the space-stripped codes
 * and messages on it. If resCode contains G or B, it opens the fail page. If it contains A, it
 * shows the checking state and schedules TransStatusRetryTask one second later. Errors and
 * exceptions open the fail page with "G".
 */
package com.welmenix.bocop.container.trans.activity;

import com.dratania.ofa.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransAccountResponse;

class TransStatusHandler extends JsonResponseHandler<TransAccountResponse> {
    /**
     * Not private, so TransStatusRetryTask can reach the activity through the handler.
     */
    final TransStatusActivity activity;

    TransStatusHandler(TransStatusActivity activity, Class<TransAccountResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, TransAccountResponse obj) {
        activity.resCode = StringUtils.removeSpace(obj.getResCode());
        activity.regMsg = StringUtils.removeSpace(obj.getRegMsg());
        activity.retMsg = obj.getRetMsg();
        // retMsg keeps characters 4 to 21 of the space-stripped message, and a message shorter
        // than 22 characters becomes empty. For example, 30 characters give an 18-character
        // retMsg.
        if (StringUtils.removeSpace(activity.retMsg).length() < 22) {
            activity.retMsg = "";
        } else {
            activity.retMsg = StringUtils.removeSpace(activity.retMsg).
                    substring(4, 22);
        }

        // G and B are tested before A, so a code holding both goes to the fail page. A code with
        // none of the three leaves the screen unchanged.
        if (activity.resCode.contains("G")
                || activity.resCode.contains("B")) {
            activity.openFailPage(activity.resCode);
        } else if (activity.resCode.contains("A")) {
            activity.showChecking();
            TimerTask reQuery = new TransStatusRetryTask(this);

            // Each A result creates a new Timer, and the task runs on that Timer's background
            // thread, not the main thread.
            Timer timer = new Timer();
            timer.schedule(reQuery, 1000);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        activity.openFailPage("G");
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.openFailPage("G");
    }
}
