package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.CountryCardResponse;

import org.apache.http.Header;

/**
 * 绑卡成功：记下卡定位标识，再查能否开通电子卡
 */
class CardSeqCallback extends JsonResponseHandler<CountryCardResponse> {
    final CountryBindMessageCodeActivity activity;

    CardSeqCallback(CountryBindMessageCodeActivity activity, Class<CountryCardResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryCardResponse response) {
        activity.bindCardSeq = response.getCardServiceDTO().getCardSeq();
        activity.openCard(activity.bindCardSeq);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
