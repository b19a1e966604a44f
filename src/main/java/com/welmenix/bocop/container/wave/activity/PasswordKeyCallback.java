/*
 * Completes a payment once the server returns a random value. The value is Base64 encoded and
 * installed in the password box. The encrypted password, its random part and the key are then
 * packed into the pay criteria, and submitPayment is called. A CodeException from the box shows an
 * error toast, a network failure shows a retry toast, and an error answer does nothing here.
 */
package com.welmenix.bocop.container.wave.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.SipBoxBean;
import com.welmenix.bocop.base.bean.qr.SipBoxData;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.R;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class PasswordKeyCallback extends JsonResponseHandler<RandomResponse> {
    final WaveAuthCodeActivity activity;

    PasswordKeyCallback(WaveAuthCodeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    public void onSuccessData(int statusCode, Header[] headers, String resp, RandomResponse data) {
        // Flag 0 is Base64.DEFAULT, which may add line breaks. The same string is both given to
        // the box and sent as Rs, so the two always match.
        String randomKey = Base64.encodeToString(data.getRandom().getBytes(), 0);
        this.activity.passwordBox.setRandomKey_S(randomKey);
        try {
            // The encrypted value is read only after the key is set. submitPayment runs only if
            // reading it succeeds.
            SipResult sipResult = this.activity.passwordBox.getValue();
            SipBoxBean boxBean = new SipBoxBean();
            SipBoxData boxData = new SipBoxData();
            boxData.setOldPass(sipResult.getEncryptPassword());
            boxData.setOldPass_RC(sipResult.getEncryptRandomNum());
            boxData.setRs(randomKey);
            boxBean.setData(boxData);
            this.activity.payCriteria.setPasswordDTO(boxBean);
            this.activity.submitPayment(this.activity.getContext(), this.activity.payCriteria);
        } catch (CodeException e) {
            this.activity.showShortToast((int) R.string.randomFormatErr1);
        }
    }

    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        this.activity.showShortToast("网络异常，请稍后重试");
    }
}
