package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryTransResponse;

import org.apache.http.Header;

/**
 * 转出成功：打开转出成功页
 */
class TransSuccessCallback extends JsonResponseHandler<CountryTransResponse> {
    final CountryBindMessageCodeActivity activity;

    TransSuccessCallback(CountryBindMessageCodeActivity activity, Class<CountryTransResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryTransResponse response) {
        Intent intent = new Intent(activity, CountryRolloutSuccessActivity.class);
        intent.putExtra("disAccount", activity.disAccount);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
