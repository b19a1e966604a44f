/*
 * Completes the password step of WaveValidateActivity. The server's random value is Base64-encoded
 * and set as pwdBox's random key. pwdBox.getValue() then yields the encrypted password and the
 * encrypted random number. These two values and the encoded key are written into payCriteria's
 * password data, and submitPay sends the criteria.
 */
package com.welmenix.bocop.container.wave.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wave.R;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class RandomKeyCallback extends JsonResponseHandler<RandomResponse> {

    final WaveValidateActivity activity;

    RandomKeyCallback(WaveValidateActivity activity, Class<RandomResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String jsonStr, RandomResponse data) {
        // Base64编码
        String rsKey = Base64.encodeToString(data.getRandom().getBytes(), Base64.DEFAULT);
        // The key must be set before getValue() is called. With Base64.DEFAULT, line breaks are
        // inserted and the output ends with a newline, so the same string, newline included, also
        // goes into Rs.
        activity.pwdBox.setRandomKey_S(rsKey);
        try {
            SipResult result = activity.pwdBox.getValue();
            activity.payCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData()
                    .setOldPass(result.getEncryptPassword());
            activity.payCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData()
                    .setOldPass_RC(result.getEncryptRandomNum());
            // 密码插件申请的字符串
            activity.payCriteria.getAccountGuaranteeDTO().getPasswordDTO().getData().setRs(rsKey);
            // Submission happens only after all three password fields are filled.
            activity.submitPay(activity.payCriteria);
        } catch (CodeException e) {
            // If getValue() fails, nothing is submitted and a format error toast is shown instead.
            activity.showShortToast(R.string.randomFormatErr1);
        }
    }

    @Override
    public void onErrorResponse(int code, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int code, Header[] headers, Throwable t) {
        // On a network failure no password is read and nothing is submitted; the user gets only a
        // retry toast.
        activity.showShortToast("网络异常，请稍后重试");
    }
}
