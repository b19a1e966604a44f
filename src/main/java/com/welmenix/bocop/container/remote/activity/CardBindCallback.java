package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.remote.bean.CountryCardResponse;

import org.apache.http.Header;

/**
 * 能否开通电子卡：能则成功页带“去开户”，不能则只有“完成”
 */
class CardBindCallback extends JsonResponseHandler<CountryCardResponse> {
    final CountryBindMessageCodeActivity activity;

    CardBindCallback(CountryBindMessageCodeActivity activity, Class<CountryCardResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryCardResponse response) {
        activity.canCancel = true;
        activity.openSuccessPage();
    }

    @Override
    public void onErrorCode(int statusCode, Header[] headers, String body, ServiceResponseHolder holder) {
        activity.canCancel = false;
        activity.openSuccessPage();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.canCancel = false;
        activity.openSuccessPage();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
