package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 我的订阅列表的一页：第1页替换，其后追加；最后一页时置 orderDone。
 */
class OrderInfoCallback extends JsonResponseHandler<PubNoInfoResponse> {

    private final PubNoAddActivity activity;

    OrderInfoCallback(PubNoAddActivity activity, Class<PubNoInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse data) {
        activity.orderList.onRefreshComplete();
        PubNoInfoCriteria c = data.getCriteria();
        activity.orderPage = Integer.parseInt(c.getPageNo());
        activity.orderDone = c.getPageNo().equals(c.getTotalPage());
        if (activity.orderPage == 1) {
            activity.orderItems.clear();
        }
        activity.orderItems.addAll(data.getList());
        activity.orderAdapter.setData(activity.orderItems);
        activity.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.orderList.onRefreshComplete();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.orderList.onRefreshComplete();
    }
}
