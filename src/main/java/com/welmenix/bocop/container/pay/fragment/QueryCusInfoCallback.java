/*
 * Receives the bank-side customer record and copies its mobile number onto PayMsgCodeFragment. If
 * that number is non-blank, it requests an SMS code for it through sendMsgCodeToServer. If it is
 * blank, it toasts a no-mobile message and finishes the activity. Error replies and exceptions
 * also finish the activity, so the flow only continues when a mobile number is found.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;

import org.apache.http.Header;

/**
 * Class description:手机验证码，银行侧查询客户信息回掉函数
 * 
 */
class QueryCusInfoCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse> {
    final PayMsgCodeFragment payMsgCodeFragment;

    QueryCusInfoCallback(PayMsgCodeFragment payMsgCodeFragment, Class<QueryCusInfoToBancsResponse> clazz) {
        super(clazz);
        this.payMsgCodeFragment = payMsgCodeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            QueryCusInfoToBancsResponse response) {
        // Assigned before the check because SendMsgCodeCallback later reads mobileNo to build the
        // masked notice text.
        payMsgCodeFragment.mobileNo = response.getMobleno();
        if (TextHelper.isBlank(payMsgCodeFragment.mobileNo)) {
            payMsgCodeFragment.showLongToast(R.string.register_error_toast_nomobile);
            payMsgCodeFragment.getActivity().finish();
        }
        else{
            // 发送验证码给服务器接口
            payMsgCodeFragment.sendMsgCodeToServer(payMsgCodeFragment.mobileNo);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable errorException) {
        payMsgCodeFragment.getActivity().finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        payMsgCodeFragment.getActivity().finish();
    }
}
