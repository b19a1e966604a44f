/*
 * Records the pay-password state from the user-info reply into the spInfo shared preferences.
 * Success first marks the request as made, in both the fragment's payPwdRequested field and the
 * ifRequestSetPayPwd key, then maps isSetTrsPwd to ifSetPayPwd. Server errors show a long toast
 * with the return message, and exceptions leave both keys untouched.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetUserinfoResponse;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import org.apache.http.Header;

class ShellUserinfoCallback extends JsonResponseHandler<ShellGetUserinfoResponse> {

    final ShellMoreFragment fragment;

    ShellUserinfoCallback(ShellMoreFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
            ShellGetUserinfoResponse data) {
        // 设置isSetPayPwd接口调用注记
        fragment.payPwdRequested = true;
        SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifRequestSetPayPwd",
                fragment.payPwdRequested);

        if (data.getCustomerInfoExtDTO() != null) {
            // 0未设置,1设置
            String trsPwdSet = data.getCustomerInfoExtDTO().getIsSetTrsPwd();
            // Only "0" and "1" are mapped; any other value, including null, leaves the stored
            // ifSetPayPwd as it was. A missing extension DTO stores false.
            if ("0".equals(trsPwdSet)) {
                SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifSetPayPwd",
                        false);
            } else if ("1".equals(trsPwdSet)) {
                SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifSetPayPwd",
                        true);
            }
        } else {
            SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifSetPayPwd",
                    false);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        ToastUtil.showLongToast(fragment.getActivity(), error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

}
