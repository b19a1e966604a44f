/*
 * Reads the server time for LocBranchQueueActivity and decides from its hour and minute whether to
 * load the current queue count. Inside the window it calls loadBranchForm and sets queueOpen
 * false. Outside it shows "0" and sets queueOpen true. VipCustomerInfoCallback later reads
 * queueOpen. Parse problems are caught and printed, and cancelling finishes the activity.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class SysDateCallback extends JsonResponseHandler<SysDateResponse> {
    final LocBranchQueueActivity activity;

    SysDateCallback(LocBranchQueueActivity activity, Class<SysDateResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, SysDateResponse response) {
        try {
            if (response != null && !TextHelper.isBlank(response.getSysdate())) {
                // hour and minute of the server time as HHmm
                int datetime = Integer.parseInt(response.getSysdate().substring(11, 13) + response.getSysdate().substring(14, 16));
                // The bounds are strict: 930 and 1659 fall inside, while 900 and 1700 themselves
                // take the else branch.
                if (datetime < 1700 && datetime > 900) {
                    // 获取当前排队人数
                    activity.loadBranchForm("");
                    activity.queueOpen = false;
                } else {
                    activity.queuePeopleView.setText("0");
                    activity.queueOpen = true;
                }
            } else {
                Logger.d("返回后台系统时间为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onCancel() {
        // A cancelled request closes the queue screen.
        super.onCancel();
        activity.finish();
    }
}
