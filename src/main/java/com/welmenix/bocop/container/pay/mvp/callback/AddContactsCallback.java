/*
 * Forwards the outcome of an add-contacts request, made through PayApi.addContacts, to a caller's
 * JsonResponseCallback. The base handler receives ResultOnlyResponse as its type, and each
 * override maps one outcome to one callback method; the stored callback is the only state.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * SDK添加联系人
 *
 */
final class AddContactsCallback extends JsonResponseHandler<ResultOnlyResponse> {

    final JsonResponseCallback callback;

    /**
     * responseClass goes straight to the base handler; the stored callback is raw, so its type
     * parameter is not checked against ResultOnlyResponse.
     */
    AddContactsCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(final int statusCode, Header[] headers, final String response,
                              ResultOnlyResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(final int statusCode, final Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(final int statusCode, final Header[] headers,
                                   final Throwable e) {
        // The Throwable is not passed on; callers see only onFailure.
        callback.onFailure();
    }
}
