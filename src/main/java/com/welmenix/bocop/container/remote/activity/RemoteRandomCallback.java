/*
 * Once the server random arrives, keeps it in riskCode and sets it as the random key on both
 * password boxes. It then reads both encrypted values and submits the account-opening form.
 * Request failures are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.RemoteRandomResponse;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * Callback for the server random query; reads the encrypted passwords and submits.
 */
class RemoteRandomCallback extends JsonResponseHandler<RemoteRandomResponse> {
    final CountryAccountInformationActivity activity;

    RemoteRandomCallback(CountryAccountInformationActivity activity, Class<RemoteRandomResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, RemoteRandomResponse response) {
        activity.riskCode = response.getServerRandom();
        // The key is set on both boxes before either value is read.
        activity.passwordBox.setRandomKey_S(activity.riskCode);
        activity.repeatPasswordBox.setRandomKey_S(activity.riskCode);

        try {
            activity.passwordSipResult = activity.passwordBox.getValue();
            activity.confirmPasswordSipResult = activity.repeatPasswordBox.getValue();
            // If reading either box throws CodeException, submitOpenAccount is skipped and only
            // the stack trace is printed.
            activity.submitOpenAccount();
        } catch (CodeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
