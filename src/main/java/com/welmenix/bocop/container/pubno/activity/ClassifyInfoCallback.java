package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 分类下公众号的一页：第1页替换，其后追加；最后一页时置 noMoreData。
 */
class ClassifyInfoCallback extends JsonResponseHandler<PubNoInfoResponse> {

    private final PubNoClassifyListActivity activity;

    ClassifyInfoCallback(PubNoClassifyListActivity activity, Class<PubNoInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse data) {
        activity.listView.onRefreshComplete();
        PubNoInfoCriteria c = data.getCriteria();
        activity.page = Integer.parseInt(c.getPageNo());
        activity.noMoreData = c.getPageNo().equals(c.getTotalPage());
        if (activity.page == 1) {
            activity.items.clear();
        }
        activity.items.addAll(data.getList());
        activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.listView.onRefreshComplete();
    }
}
