/*
 * Handles the reply to a random-value request on the auth-code payment screen and uses it to
 * finish the payment. The random is Base64-encoded and set as the password box's key. The box's
 * encrypted password and encrypted random number are then packed, with that encoded string, into a
 * SipBoxBean on payCriteria before goPay runs. A CodeException while reading the box, or a request
 * exception, ends the flow with a toast.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.SipBoxBean;
import com.welmenix.bocop.base.bean.qr.SipBoxData;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.R;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class RandomCallback extends JsonResponseHandler<RandomResponse> {

    final PayAuthCodeActivity activity;

    RandomCallback(PayAuthCodeActivity activity, Class<RandomResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
                              RandomResponse result) {
        String random = result.getRandom();
        // Base64.DEFAULT appends a trailing newline, and that exact string, newline included, is
        // used both as the box key and as Rs.
        String newRandom = Base64.encodeToString(random.getBytes(), Base64.DEFAULT);
        // Set before getValue is read below.
        activity.passwordBox.setRandomKey_S(newRandom);
        try {
            SipResult s = activity.passwordBox.getValue();
            SipBoxBean sipBox = new SipBoxBean();
            SipBoxData data = new SipBoxData();
            data.setOldPass(s.getEncryptPassword());
            data.setOldPass_RC(s.getEncryptRandomNum());
            data.setRs(newRandom);
            sipBox.setData(data);
            activity.payCriteria.setPasswordDTO(sipBox);
            activity.goPay(activity.getContext(), activity.payCriteria);

        } catch (CodeException e) {
            activity.showShortToast(R.string.randomFormatErr1);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.showShortToast(R.string.network_error);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }
}
