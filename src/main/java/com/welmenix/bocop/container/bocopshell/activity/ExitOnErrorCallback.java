/*
 * JSON reply handler, parsed into ResponseError, that the home activity exposes as checkCallback.
 * Each outcome that exits goes through ShellHomeActivity.exitApp, so it resets appIsOpen and
 * deletes downloaded APK files before the application's own exit runs.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import org.apache.http.Header;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

/**
 * Every outcome except onErrorResponse exits the app, including success and exceptions.
 */
class ExitOnErrorCallback extends JsonResponseHandler<ResponseError> {

    ExitOnErrorCallback(ShellHomeActivity activity, Class<ResponseError> responseErrorClass) {
        super(responseErrorClass);
        this.activity = activity;
    }

    final ShellHomeActivity activity;

    @Override
    public void onSuccessData(int i, Header[] headers, String res, ResponseError data) {
        activity.exitApp();
    }

    /**
     * An error reply with a parsed body is ignored, and the app keeps running.
     */
    @Override
    public void onErrorResponse(int i, Header[] headers, ResponseError result) {

    }

    public void onErrorData(int i, Header[] headers, String res, ResponseError data) {
        activity.exitApp();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        activity.exitApp();
    }

}
