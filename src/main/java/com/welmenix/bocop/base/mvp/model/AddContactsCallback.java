/*
 * Passes the outcome of the add-contacts request on to a JsonResponseCallback, with one callback
 * call per event. A server error goes to onError, a thrown exception goes to onFailure, and a
 * parsed ResultOnlyResponse goes to onSuccess.
 */
package com.welmenix.bocop.base.mvp.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 增加联系人
 */
final class AddContactsCallback extends JsonResponseHandler<ResultOnlyResponse> {
    final JsonResponseCallback callback;

    /**
     * responseClass goes to the superclass as the type the JSON body is parsed into; RequestFacade
     * passes ResultOnlyResponse.class.
     */
    AddContactsCallback(Class responseClass, JsonResponseCallback callback) {
        super(responseClass);
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(int httpcode, Header[] headers, ResponseError error) {
        callback.onError(error);
    }

    @Override
    public void onExceptionFailure(int httpcode, Header[] headers, Throwable error) {
        callback.onFailure();
    }

    @Override
    public void onSuccessData(int httpcode, Header[] headers, String jsonString, ResultOnlyResponse response) {
        callback.onSuccess(response);
    }


}
