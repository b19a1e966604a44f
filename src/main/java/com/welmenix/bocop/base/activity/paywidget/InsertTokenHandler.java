/*
 * Receives the reply to the token insertion that LoginCallback requests right after a successful
 * login. Every callback here has an empty body, including handleErrorResponse, so neither success
 * nor failure changes the fragment. LoginCallback goes on to swap fragments without waiting for
 * this reply.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付窗口 插入用户token后回调方法实现
 */
class InsertTokenHandler extends JsonResponseHandler<InsertTokenResponse> {
    /**
     * 内部维护的一个fragment页面引用，用以方便使用fragment内部变量
     */
    private final PayWidgetNeverLoginFragment fragment;

    InsertTokenHandler(PayWidgetNeverLoginFragment payWidgetNeverLoginFragment,
                       Class<InsertTokenResponse> clazz) {
        super(clazz);
        this.fragment = payWidgetNeverLoginFragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, InsertTokenResponse response) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError response) {
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
