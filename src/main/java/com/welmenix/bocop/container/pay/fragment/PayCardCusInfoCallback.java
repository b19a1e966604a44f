/*
 * Handles the card and customer info reply that init starts through queryCardInfo. A non-blank
 * mobile number gets the SMS code sent to it, and a blank one moves on to the card number list
 * query. Error replies, exceptions and cancels all close the hosting activity.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.bean.PayCardCusInfo;

import org.apache.http.Header;

class PayCardCusInfoCallback extends JsonResponseHandler<PayCardCusInfo> {
    private final PayMsgCodeFragment fragment;

    PayCardCusInfoCallback(PayMsgCodeFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int code, Header[] headers, String responseString, PayCardCusInfo response) {
        // 获取电话号码
        fragment.mobileNo = response.getMobleno() == null ? "" : response.getMobleno().toString();
        if (TextHelper.isBlank(fragment.mobileNo)) {
            // 查询卡号列表
            fragment.queryCardNo();
        } else {
            // 发送短信验证码
            fragment.sendSmsCode(fragment.mobileNo);
        }
    }

    @Override
    public void onErrorResponse(int code, Header[] headers, ResponseError error) {
        // Each failure path here, like onExceptionFailure and onCancel below, finishes the hosting
        // activity instead of leaving the code page open.
        fragment.getActivity().finish();
    }

    @Override
    public void onExceptionFailure(int code, Header[] headers, Throwable throwable) {
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
        fragment.getActivity().finish();
    }
}
