/*
 * Relays a debit balance query, started by PayApi.getDebitBalance, to a JsonResponseCallback. A
 * decoded DebitBalanceResponse reaches onSuccess, a ResponseError reaches onError, and an
 * exception ends as onFailure with no arguments. The base handler gets the response class through
 * the constructor, and only the callback is stored here.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 获取借记卡余额查询信息
 *
 */
final class DebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {

    final JsonResponseCallback callback;

    DebitBalanceCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers,
                              final String response, DebitBalanceResponse result) {
        // result is handed on as is, with no null check.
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
