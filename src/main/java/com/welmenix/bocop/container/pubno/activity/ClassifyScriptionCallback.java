package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 在分类列表中订阅后：从第一页重新加载，以显示新的订阅状态。
 */
class ClassifyScriptionCallback extends JsonResponseHandler<PubNoScriptionResponse> {

    private final PubNoClassifyListActivity activity;

    ClassifyScriptionCallback(PubNoClassifyListActivity activity, Class<PubNoScriptionResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse data) {
        activity.page = 1;
        activity.loadPage(activity.page, true);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
