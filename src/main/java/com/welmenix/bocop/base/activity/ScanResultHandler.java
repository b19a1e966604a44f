package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * A msgcde of "0" opens the scan-login screen for the scanned web-login URL and resets the scan
 * state; any other code stores rtnmsg in lastCode, and an error body or a failure shows it.
 */
class ScanResultHandler extends JsonResponseHandler<ResponseError> {
    final MipcaCaptureActivity activity;

    ScanResultHandler(MipcaCaptureActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBody, ResponseError responseError) {
        Logger.e("Logger", "扫描success：" + responseBody);
        if (responseError.getMsgcde().equals("0")) {
            activity.openScanLogin();
            activity.resetState();
        } else {
            activity.lastCode = responseError.getRtnmsg();
        }
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseBody, ResponseError response) {
        // Unlike onSuccessData, the code is trimmed before comparison.
        if ("0".equals(response.getMsgcde().trim())) {
            activity.openScanLogin();
            activity.resetState();
        } else {
            activity.lastCode = response.getRtnmsg();
            activity.showShortToast(activity.lastCode);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        // Do nothing
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        Logger.e("Logger", "扫描异常");
        // Any transport failure records the invalid-code message.
        activity.lastCode = activity.getResources().getString(R.string.scanqrcode_invalid);
        activity.showShortToast(activity.lastCode);
    }
}
