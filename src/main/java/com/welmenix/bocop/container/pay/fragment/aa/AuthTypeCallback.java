/*
 * Handles the auth-type query for an AA payment. A non-null reply passes its auth code to the
 * fragment's submitPayment, which continues the payment. Error and exception replies are dropped
 * here.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class AuthTypeCallback extends JsonResponseHandler<QuickpassAuthtypeResponse> {
    final PayAaConfirmTargetFragment fragment;

    AuthTypeCallback(PayAaConfirmTargetFragment fragment, Class<QuickpassAuthtypeResponse> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, QuickpassAuthtypeResponse obj) {
        // A null parsed body stops here, so submitPayment only runs with a real response.
        if (obj != null) {
            fragment.submitPayment(obj.getAuthCode());
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
    }
}
