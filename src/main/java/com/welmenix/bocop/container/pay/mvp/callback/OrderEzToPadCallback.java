/*
 * Delivers the result of PayApi.getOrderToPad to a JsonResponseCallback. It decodes into the same
 * OrderEzDTOResponse type as OrderEzDTOCallback and forwards each of the three outcomes to the
 * matching callback method. Every override discards the status code, the headers and the raw body.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * SDK开发品牌扫码交易数据接收回调
 *
 */

final class OrderEzToPadCallback extends JsonResponseHandler<OrderEzDTOResponse> {

    final JsonResponseCallback callback;

    OrderEzToPadCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, final Header[] headers, final String response,
                              OrderEzDTOResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    /**
     * The exception itself is dropped, so callers cannot tell one cause of failure from another.
     */
    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        callback.onFailure();
    }

}
