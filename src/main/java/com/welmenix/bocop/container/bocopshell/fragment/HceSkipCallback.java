/*
 * Fetches user info and forwards the certificate type and number to HceSkipHandleActivity through
 * the protocol router, under the keys idType and idNo. Every outcome is reported to the user: a
 * null body shows the data-is-null toast, a server error shows its return message, and an
 * exception shows the default exception text.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.container.R;
import com.dratania.ofa.log.Logger;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * 获取证件信息后跳转至HceSkipHandleActivity
 */
class HceSkipCallback extends JsonResponseHandler<UserInfoResponse> {

    final ShellFirstFragment fragment;

    HceSkipCallback(ShellFirstFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
            UserInfoResponse data) {
        if (data == null) {
            fragment.showLongToast(R.string.shell_res_data_is_null);
        } else {
            // Values go in exactly as returned, so a null type or number is passed on as a null
            // map value.
            HashMap<String, String> dataHolder = new HashMap<String, String>();
            dataHolder.put("idType",data.getCertificateType());
            dataHolder.put("idNo", data.getCertificateNum());
            Logger.i("跳转到HceSkipHandleActivity");
            ProtocolRouter.navigateWithParams(fragment.getActivity(), "HceSkipHandleActivity", dataHolder);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        fragment.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        fragment.showShortToast(R.string.exception_default);
    }
}
