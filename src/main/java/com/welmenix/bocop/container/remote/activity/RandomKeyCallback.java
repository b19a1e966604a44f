package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.bean.RemoteRandomResponse;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * 拿到服务器随机数后加密密码，再绑卡或转账
 */
class RandomKeyCallback extends JsonResponseHandler<RemoteRandomResponse> {
    final CountryBindMessageCodeActivity activity;

    RandomKeyCallback(CountryBindMessageCodeActivity activity, Class<RemoteRandomResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, RemoteRandomResponse response) {
        activity.rsCode = response.getServerRandom();
        activity.passwordBox.setRandomKey_S(activity.rsCode);
        try {
            activity.sipResult = activity.passwordBox.getValue();
        } catch (CodeException e) {
            activity.showShortToast(e.getMessage());
            return;
        }
        if (activity.fromPage.equals("from_bind")) {
            activity.bindCard();
        } else {
            activity.submitTransfer();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
