/*
 * Handles the reply to the SMS code check. A success reply moves the flow on by asking the
 * fragment for a random factor. Error and exception replies do nothing, so the user stays on the
 * screen.
 */
package com.welmenix.bocop.container.more.fragment;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 验证短信验证码回调
 */
class ResultOnlyCallback extends JsonResponseHandler<ResultOnlyResponse> {
    final MoreSMSAndPwdCheckFragment fragment;

    ResultOnlyCallback(MoreSMSAndPwdCheckFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, ResultOnlyResponse response) {
        //获取随机因子
        fragment.requestRandom();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
