/*
 * Handles the server reply to a request that closes a collection order, and updates the detail
 * fragment it was built with when the close succeeds. Server errors and exceptions are ignored, so
 * the screen stays as it was on failure.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

/**
 * 关闭AA收款单回调
 */
class CloseCollectCallback extends JsonResponseHandler<ResultOnlyResponse> {

    final PayAaCollectDetailFragment fragment;

    CloseCollectCallback(PayAaCollectDetailFragment fragment, Class clazz){
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, ResultOnlyResponse resp) {

        // Only a result of "0" counts as success; any other result shows no toast and keeps the
        // action bar.
        if("0".equals(resp.getResult())){
            fragment.showShortToast("AA收款单已关闭");
            fragment.hideHandleLayout();
        }
    }
}
