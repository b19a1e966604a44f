/*
 * Handles the reply to a quick-payment query on the quota screen. On success it reads the
 * customer's own single-payment limit from the response and shows it in a short toast.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.container.more.bean.quota.MoreQuickQueryResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;

import org.apache.http.Header;

/**
 * 快速支付查询回调
 */
class QuickQueryCallback extends JsonResponseHandler<MoreQuickQueryResponse> {
    final MoreQuataActivity outerActivity;

    /**
     * @param outerActivity the outer activity
     * @param aClass        the a class
     */
    QuickQueryCallback(MoreQuataActivity outerActivity, Class<MoreQuickQueryResponse> aClass) {
        super(aClass);
        this.outerActivity = outerActivity;
    }

    @Override public void onSuccessData(int statusCode, Header[] headers, String rawData,
            MoreQuickQueryResponse respObj) {
        // Requires the response to carry quick-pass auth info.
        String singleLimit = respObj.getQuickPassAuthInfo().getSingleLimit();

        outerActivity.showShortToast("客户自设的单笔上限为：" + singleLimit);
    }

    /**
     * Server errors and transport exceptions are both ignored, so the user sees no message when
     * the query fails.
     */
    @Override public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
