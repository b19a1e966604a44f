/*
 * Backs PayApi.queryAaRecordDetail, which builds a PayAaRecordCriteria from a single String and
 * passes this handler along. The decoded PayAARecordDetailResponse goes to onSuccess, a
 * ResponseError to onError, and an exception to a bare onFailure. Unlike the collect and money
 * handlers, it does not forward onFinish.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;

import org.apache.http.Header;

/**
 * AA收款记录详情
 *
 */
final class PayAaRecordDetailCallback extends JsonResponseHandler<PayAARecordDetailResponse> {

    final JsonResponseCallback callback;

    /**
     * Nothing is validated; the class and the callback are used as given.
     */
    PayAaRecordDetailCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }


    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              PayAARecordDetailResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers,
                                ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        callback.onFailure();
    }

}
