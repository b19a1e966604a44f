package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pubno.bean.PubNoReveMsgResponse;

import org.apache.http.Header;

/**
 * 消息接收开关的当前值："01" 接收。
 */
class ReveMsgCallback extends JsonResponseHandler<PubNoReveMsgResponse> {

    private final PubNoDetailInfoActivity activity;

    ReveMsgCallback(PubNoDetailInfoActivity activity, Class<PubNoReveMsgResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoReveMsgResponse data) {
        activity.acceptToggle.setChecked("01".equals(data.getIfReceiveMsg()));
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
