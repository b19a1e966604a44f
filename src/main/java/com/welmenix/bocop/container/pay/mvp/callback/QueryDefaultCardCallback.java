/*
 * Returns the default-card query from PayApi.queryDefaultCard, which goes through
 * BocApiRequests.QueryDefcardInfo, to a JsonResponseCallback. The decoded QueryDefaultCardResponse
 * reaches onSuccess, a ResponseError reaches onError, and any exception ends as onFailure.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 查询默认卡回调
 *
 */
final class QueryDefaultCardCallback extends JsonResponseHandler<QueryDefaultCardResponse> {

    final JsonResponseCallback callback;

    /**
     * Stores the callback unchecked; the raw type drops its generic parameter.
     */
    QueryDefaultCardCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers,
                              final String response, QueryDefaultCardResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        callback.onFailure();
    }
}
