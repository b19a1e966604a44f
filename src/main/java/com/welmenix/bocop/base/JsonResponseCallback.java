/*
 * Callback for a JSON request: only onSuccess must be implemented, while the start, finish,
 * cancel, failure and error hooks do nothing by default.
 */
package com.welmenix.bocop.base;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;

public abstract class JsonResponseCallback<JSON_TYPE> {


    public void onFailure() {

    }

    public void onError(ResponseError error) {

    }

    public void onError(ResponseText text) {

    }

    public void onStart() {

    }

    public void onCancel() {

    }

    public void onFinish() {

    }

    public abstract void onSuccess(JSON_TYPE response);

}
