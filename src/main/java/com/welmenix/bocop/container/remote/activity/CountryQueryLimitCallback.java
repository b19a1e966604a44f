/*
 * Passes a successful rollout limit response to the rollout activity's showLimit, which handles
 * parsing and display. Error responses and exceptions are ignored, leaving the screen as it was.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryQueryLimitResponse;

import org.apache.http.Header;

/**
 * Callback for rollout limit query.
 */
class CountryQueryLimitCallback extends JsonResponseHandler<CountryQueryLimitResponse> {
    final CountryRolloutActivity activity;

    CountryQueryLimitCallback(CountryRolloutActivity activity, Class<CountryQueryLimitResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryQueryLimitResponse response) {
        // The response is handed over as received; no field is checked here.
        activity.showLimit(response);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
