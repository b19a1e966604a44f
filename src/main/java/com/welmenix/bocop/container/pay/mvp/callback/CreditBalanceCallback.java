/*
 * Relays a credit balance query, started by PayApi.getCreditBalance, to a JsonResponseCallback.
 * The three overrides pass the decoded CreditBalanceResponse, the ResponseError, or just the fact
 * of failure to onSuccess, onError and onFailure. Apart from the response type it mirrors
 * DebitBalanceCallback.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 获取贷记卡余额查询信息
 *
 */
final class CreditBalanceCallback extends JsonResponseHandler<CreditBalanceResponse> {

    final JsonResponseCallback callback;

    /**
     * A null callback is accepted here and would throw only when an outcome is delivered.
     */
    CreditBalanceCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers,
                              final String response, CreditBalanceResponse result) {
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
