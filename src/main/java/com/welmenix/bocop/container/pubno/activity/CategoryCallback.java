package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pubno.bean.PubNoCategoryResponse;

import org.apache.http.Header;

/**
 * 分类列表：categories 与适配器同序，点击时按行取分类。
 */
class CategoryCallback extends JsonResponseHandler<PubNoCategoryResponse> {

    private final PubNoAddActivity activity;

    CategoryCallback(PubNoAddActivity activity, Class<PubNoCategoryResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoCategoryResponse data) {
        activity.categories.clear();
        activity.categories.addAll(data.getList());
        activity.classifyAdapter.setData(activity.categories);
        activity.classifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
