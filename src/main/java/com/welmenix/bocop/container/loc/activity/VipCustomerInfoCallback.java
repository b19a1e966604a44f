package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryVipCustomerInfoResponse;

import org.apache.http.Header;

/**
 * The VIP reply decides between reserveVip and the standard path.
 */
class VipCustomerInfoCallback extends JsonResponseHandler<LocQueryVipCustomerInfoResponse> {
    final LocBranchQueueActivity activity;

    VipCustomerInfoCallback(LocBranchQueueActivity activity, Class<LocQueryVipCustomerInfoResponse> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, LocQueryVipCustomerInfoResponse response) {

        // The level, name and number are kept on the activity even when the VIP path is not taken.
        activity.custLevel = response.getCustLevelType();
        activity.cusName = response.getCustName();
        activity.cusNumber = response.getCustNum();

        // Both values are trimmed and compared as integers. custLevel "05" against spareText "04"
        // reserves as VIP, while "03" falls through to the standard path.
        if (!TextHelper.isBlank(activity.custLevel) && !TextHelper.isBlank(activity.spareText)
                && Integer.valueOf(activity.custLevel.trim()) >= Integer.valueOf(activity.spareText.trim())) {
            activity.reserveVip();
        } else {
            // In the standard path, queueOpen false leads to reserveMain. queueOpen true only
            // toasts that queueing is available from 9:00 to 17:00.
            if (!activity.queueOpen) {
                activity.reserveMain();
            } else {
                activity.showShortToast("当日9:00-17:00间才可排队取号");
            }
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // A failed or rejected VIP lookup takes the same standard path, with no VIP check.
        if (!activity.queueOpen) {
            activity.reserveMain();
        } else {
            activity.showShortToast("当日9:00-17:00间才可排队取号");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        if (!activity.queueOpen) {
            activity.reserveMain();
        } else {
            activity.showShortToast("当日9:00-17:00间才可排队取号");
        }
    }
}
