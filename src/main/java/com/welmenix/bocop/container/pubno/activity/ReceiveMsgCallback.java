package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 设置消息接收开关后：开关显示服务器保存的值；失败时重新查询。
 */
class ReceiveMsgCallback extends JsonResponseHandler<PubNoScriptionResponse> {

    private final PubNoDetailInfoActivity activity;

    ReceiveMsgCallback(PubNoDetailInfoActivity activity, Class<PubNoScriptionResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse data) {
        activity.acceptToggle.setChecked("01".equals(data.getIfReceiveMsg()));
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.loadDetail();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.loadDetail();
    }
}
