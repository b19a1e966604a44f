/*
 * Stores the full card number returned by the server on PayMsgCodeFragment. When that number is
 * non-blank, it continues to the bank-side customer lookup through queryCusInfoToBancs. A blank
 * number stops the chain with no message, and any error reply or exception finishes the hosting
 * activity, ending the flow.
 */
package com.welmenix.bocop.container.pay.fragment;

import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Class description:手机验证码，查询全卡号回掉函数
 * 
 */
class QueryCardNoCallback extends JsonResponseHandler<QueryCardNoResponse> {
    final PayMsgCodeFragment payMsgCodeFragment;

    QueryCardNoCallback(PayMsgCodeFragment payMsgCodeFragment, Class<QueryCardNoResponse> clazz) {
        super(clazz);
        this.payMsgCodeFragment = payMsgCodeFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, QueryCardNoResponse response) {
        // The number is stored even when blank, so bancsCardNo always reflects the latest reply.
        payMsgCodeFragment.bancsCardNo = response.getCardno();
        // Only whether a number arrived is logged, never the number itself.
        Logger.d("===========>fullCardNo received:" + !TextHelper.isBlank(payMsgCodeFragment.bancsCardNo));
        if (!TextHelper.isBlank(payMsgCodeFragment.bancsCardNo)) {
            payMsgCodeFragment.queryCusInfoToBancs();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        // Finishing the activity ends the whole pay flow rather than only this step.
        payMsgCodeFragment.getActivity().finish();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable errorException) {
        payMsgCodeFragment.getActivity().finish();
    }
}
