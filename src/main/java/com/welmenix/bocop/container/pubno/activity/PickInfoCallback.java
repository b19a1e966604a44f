package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 精选列表的一页：第1页替换，其后追加；最后一页时置 handpickDone。
 */
class PickInfoCallback extends JsonResponseHandler<PubNoInfoResponse> {

    private final PubNoAddActivity activity;

    PickInfoCallback(PubNoAddActivity activity, Class<PubNoInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse data) {
        activity.handpickList.onRefreshComplete();
        PubNoInfoCriteria c = data.getCriteria();
        activity.handpickPage = Integer.parseInt(c.getPageNo());
        activity.handpickDone = c.getPageNo().equals(c.getTotalPage());
        if (activity.handpickPage == 1) {
            activity.handpickItems.clear();
        }
        activity.handpickItems.addAll(data.getList());
        activity.handpickAdapter.setData(activity.handpickItems);
        activity.handpickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.handpickList.onRefreshComplete();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.handpickList.onRefreshComplete();
    }
}
