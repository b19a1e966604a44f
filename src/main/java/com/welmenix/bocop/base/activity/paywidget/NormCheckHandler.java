/*
 * Receives the customer status check and passes the trimmed availability flag, the e-token status
 * and the user state to the fragment's handlePayCheck. Error replies and exceptions have empty
 * bodies.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 支付窗口 查询客户状态后回调方法
 */
class NormCheckHandler extends JsonResponseHandler<NormCheckResponse> {

    private final PayWidgetLoginFragment fragment;

    NormCheckHandler(PayWidgetLoginFragment payWidgetLoginFragment,
                     Class<NormCheckResponse> clazz) {
        super(clazz);
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString,
                              NormCheckResponse response) {
        String userAvl = response.getUsravl();
        String userState = response.getUsrsta();
        String eTokenStatus = response.getEtokensta();
        // isEmpty catches null and "", and the trim test catches whitespace such as "  "; either
        // case shows a retry toast. Only the availability value is trimmed and checked; the other
        // two go through as received, possibly null.
        if (!TextUtils.isEmpty(userAvl) && !"".equals(userAvl.trim())) {
            fragment.handlePayCheck(userAvl.trim(), eTokenStatus, userState);
        } else {
            fragment.showShortToast("服务端返回数据为空，请重新查询！");
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }
}
