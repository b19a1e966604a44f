/*
 * Waits for a request whose body is parsed as ResponseError and then returns the widget to the
 * not-logged-in fragment. Success, a server error body and a transport exception all switch back.
 * onErrorResponse has an empty body, so the fragment stays as it is on that path.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付窗口 请求返回后切换回未登录页面的回调方法
 */
class LoginResponseHandler extends JsonResponseHandler<ResponseError> {

    private final PayWidgetLoginFragment fragment;

    LoginResponseHandler(PayWidgetLoginFragment payWidgetLoginFragment, Class<ResponseError>
            responseClass) {
        super(responseClass);
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, ResponseError response) {
        fragment.switchToNeverLogin();
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String responseString, ResponseError response) {
        fragment.switchToNeverLogin();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        fragment.switchToNeverLogin();
    }
}
