/*
 * Final lookup before the SMS code. It caches the customer's phone number from the reply and, if
 * there is one, requests the code with it. A missing number shows a no-mobile toast and closes the
 * activity, as do error replies and exceptions, so the user never reaches code entry without a
 * number.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;

import org.apache.http.Header;

/**
 * 支付窗口 查询客户信息后回调接口实现
 */
class QueryCusInfoHandler extends JsonResponseHandler<QueryCusInfoToBancsResponse> {

    private final PayWidgetMsgCodeActivity activity;

    QueryCusInfoHandler(PayWidgetMsgCodeActivity activity, Class<QueryCusInfoToBancsResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              QueryCusInfoToBancsResponse response) {
        // 缓存查询到的手机号码
        activity.phoneNumber = response.getMobleno();
        // phoneNumber is set before the blank check, so even a blank value replaces whatever an
        // earlier step stored.
        if (TextHelper.isBlank(activity.phoneNumber)) { // 返回的手机号码为空
            activity.showLongToast(R.string.register_error_toast_nomobile);
            activity.finish();
        } else { // 查询到手机号码后，开始请求短信验证码
            activity.requestSoundPayChit(activity.phoneNumber);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.finish();
    }
}
