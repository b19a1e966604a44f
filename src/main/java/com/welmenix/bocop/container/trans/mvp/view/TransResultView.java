/*
 * Callbacks reporting a transfer operation's outcome: success, a plain message, or a
 * ResponseError.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.welmenix.bocop.base.core.http.ResponseError;

public interface TransResultView {

    void onSuccess();

    void onMessage(String message);

    void onError(ResponseError error);
}
