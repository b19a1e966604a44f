/*
 * Handles the user-limit check reply for PayMerchantFragment. It reads three values from the reply
 * and passes them to handleCheckResult when usravl has content. When usravl is empty it asks the
 * user to query again. The exception and error callbacks are empty, so those outcomes show nothing
 * here.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class PayMerchantLimitCheckHandler extends JsonResponseHandler<NormCheckResponse> {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;

    PayMerchantLimitCheckHandler(PayMerchantFragment fragment, Class<NormCheckResponse> persionResponseClass) {
        super(persionResponseClass);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String body, NormCheckResponse normCheckResponse) {
        // A null response is ignored with no toast, which also avoids calling getters on null.
        if (normCheckResponse != null) {
            String usravl = normCheckResponse.getUsravl();
            String usrsta = normCheckResponse.getUsrsta();
            String etokensta = normCheckResponse.getEtokensta();
            Logger.d("Logger", "查询用户限额：usravl:" + usravl + "strUsrsta:" + usrsta + "strEtokensta" + etokensta);
            // usravl must be non-empty after trimming. Only usravl is passed in trimmed form;
            // etokensta and usrsta are passed as received.
            if (!TextUtils.isEmpty(usravl) && !"".equals(usravl.trim()))
                fragment.handleCheckResult(usravl.trim(), etokensta, usrsta);
            else
                fragment.showShortToast("服务端返回数据为空，请重新查询！");
        }
    }
}
