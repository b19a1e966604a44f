/*
 * Handles the reply to a receive search. A found payer is announced by masked name and the timer
 * is started. Both error answers and network failures call restartReceiver, so the search starts
 * again.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.bean.WaveResponse;

import org.apache.http.Header;

class WaveFoundCallback extends JsonResponseHandler<WaveResponse> {
    final WaveGetActivity activity;

    WaveFoundCallback(WaveGetActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    public void onSuccessData(int statusCode, Header[] headers, String resp, WaveResponse data) {
        if (data != null) {
            // The toast and the timer start happen only when data is non-null.
            this.activity.showShortToast("找到" + TextHelper.maskName(WaveGetActivity.appContext, data.getRealName()) + "，请等待收款");
            this.activity.startTimer();
        }
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        this.activity.restartReceiver();
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        this.activity.restartReceiver();
    }
}
