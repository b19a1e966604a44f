/*
 * Reads the business-info reply for LocBranchQueueActivity. It stores the customer-grade threshold
 * in spareText, the bookDays value and a name-and-id array of businesses, then chains to
 * querySysDate as the next step. Cancelling the request finishes the activity.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.bean.queue.LocBusInfo;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBusInfoResponse;

import java.util.List;

import org.apache.http.Header;

class BusInfoQueryCallback extends JsonResponseHandler<LocQueryBusInfoResponse> {
    final LocBranchQueueActivity activity;

    BusInfoQueryCallback(LocBranchQueueActivity activity, Class<LocQueryBusInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, LocQueryBusInfoResponse response) {
        // A blank grade falls back to "04" and blank days to "7". VipCustomerInfoCallback later
        // compares custLevel numerically against spareText.
        activity.spareText = TextHelper.isBlank(response.getCustGrade()) ? "04" : response.getCustGrade();
        activity.bookDays = TextHelper.isBlank(response.getBookDays()) ? "7"
                : response.getBookDays();
        //声明一个数组账户存放id和名称
        List<LocBusInfo> mList = response.getBussfullInfoList();
        // Each entry is "name,id". For example, bsZnName "Deposit" with bsId "12" gives
        // "Deposit,12".
        activity.busArray = new String[mList.size()];
        for (int j = 0; j < mList.size(); j++) {
            activity.busArray[j] = mList.get(j).getBsZnName() + "," + mList.get(j).getBsId();
        }
        // The system-date request starts only after busArray is filled, so later steps can use it.
        activity.querySysDate();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onCancel() {
        // A cancelled request closes the queue screen.
        super.onCancel();
        activity.finish();
    }
}
