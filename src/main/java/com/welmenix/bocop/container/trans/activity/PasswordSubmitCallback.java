/*
 * Runs after the server returns a random value. It Base64-encodes that value as the password box's
 * key, reads the encrypted password, builds PasswordDTO and AccountGuaranteeDTO from it and from
 * the token and security-code fields, then submits an inner or outer transfer through the
 * activity. A CodeException while reading the box shows a format-error toast and sends nothing.
 * The error and exception hooks do nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.AccountGuaranteeDTO;
import com.welmenix.bocop.container.trans.bean.PassData;
import com.welmenix.bocop.container.trans.bean.PasswordDTO;
import com.bocop.gopushlibrary.utils.Logger;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class PasswordSubmitCallback extends JsonResponseHandler<RandomResponse> {

    final TransMsgCodeActivity activity;

    PasswordSubmitCallback(TransMsgCodeActivity activity, Class beanClass) {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers,
                              String responseText, RandomResponse object) {

        String tempValue = object.getRandom();
        // getBytes uses the platform default charset, and Base64.DEFAULT ends the output with a
        // newline. The same encoded text goes both to the box and to the request's rs field.
        byte[] bts = tempValue.getBytes();
        String base64Value = Base64.encodeToString(bts, Base64.DEFAULT);

        object.getRandomid();
        // Set before getValue below, which returns the encrypted password together with its
        // encrypted random number.
        activity.pwdBox.setRandomKey_S(base64Value);

        try {
            SipResult mOldSipResult = activity.pwdBox.getValue();
            Logger.w("mOldSipResult", mOldSipResult + "");
            PasswordDTO passwordDTO = new PasswordDTO();

            PassData passData = new PassData();
            passData.setOldPass(mOldSipResult.getEncryptPassword());
            passData.setOldPass_RC(mOldSipResult.getEncryptRandomNum());
            passData.setRs(base64Value);

            passwordDTO.setData(passData);

            AccountGuaranteeDTO accountGuaranteeDTO = new AccountGuaranteeDTO();
            accountGuaranteeDTO.setToken(activity.eTokenEdit.getText().toString().trim());
            accountGuaranteeDTO.setValidCode(activity.cardSecurityEdit.getText().toString().trim());
            accountGuaranteeDTO.setVerifyType("");
            accountGuaranteeDTO.setPasswordDTO(passwordDTO);

            // isOther chooses transOutter over transInner; both receive the same two DTOs.
            if (activity.isOther) {
                activity.transOutter(passwordDTO, accountGuaranteeDTO);
            } else {
                activity.transInner(passwordDTO, accountGuaranteeDTO);
            }
        } catch (CodeException e) {
            activity.showShortToast(R.string.randomFormatErr2);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable exception) {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError errorBody) {
    }
}
