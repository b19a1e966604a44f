/*
 * Handles the user-profile reply for NfcWriteSelectActivity by passing the returned certificate
 * number and type to icCardContract. onStart shows no dialog, but onFinish dismisses one, so a
 * progress dialog opened before this request closes when it ends. Error replies show rtnmsg in a
 * short toast and leave the screen open, while network failures and exceptions show a toast and
 * close the activity.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.R;

import org.apache.http.Header;

class UserInfoCallback extends JsonResponseHandler<UserInfoResponse> {
    final NfcWriteSelectActivity activity;

    UserInfoCallback(NfcWriteSelectActivity activity, Class<UserInfoResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog(activity);
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, UserInfoResponse messageResponse) {
        // Both certificate values are forwarded as returned, with no check here, so empty values
        // reach icCardContract unchanged.
        activity.icCardContract(messageResponse.getCertificateNum(), messageResponse.getCertificateType());
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseErrorData) {
        activity.showShortToast(responseErrorData.getRtnmsg());
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError responseErrorData) {
        activity.showShortToast(responseErrorData.getRtnmsg());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
        // Unlike the error-reply paths, a transport failure ends the screen, because no profile
        // data is available to continue.
        activity.finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
        activity.finish();
    }
}
