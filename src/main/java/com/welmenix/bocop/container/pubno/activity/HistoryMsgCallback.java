package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pubno.bean.PubNoMsgResponse;

import org.apache.http.Header;

/**
 * 历史消息的一页追加到列表；最后一页时置 lastPageReached。
 */
class HistoryMsgCallback extends JsonResponseHandler<PubNoMsgResponse> {

    private final PubNoHistoryMessageActivity activity;

    HistoryMsgCallback(PubNoHistoryMessageActivity activity, Class<PubNoMsgResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, PubNoMsgResponse data) {
        activity.listView.onRefreshComplete();
        PubNoInfoCriteria c = data.getCriteria();
        activity.pageNo = Integer.parseInt(c.getPageNo());
        activity.lastPageReached = c.getPageNo().equals(c.getTotalPage());
        activity.messages.addAll(data.getList());
        activity.adapter.setData(activity.messages);
        activity.adapter.notifyDataSetChanged();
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
