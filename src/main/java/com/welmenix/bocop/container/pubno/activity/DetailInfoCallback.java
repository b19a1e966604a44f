package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;

import org.apache.http.Header;

/**
 * 公众号详情：subStatus "01" 为已订阅，此时再查消息接收开关。
 */
class DetailInfoCallback extends JsonResponseHandler<PubNoInfoFields> {

    private final PubNoDetailInfoActivity activity;

    DetailInfoCallback(PubNoDetailInfoActivity activity, Class<PubNoInfoFields> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoFields data) {
        activity.info = data;
        activity.subscribed = "01".equals(data.getSubStatus());
        activity.refreshView();
        if (activity.subscribed) {
            activity.loadDetail();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
