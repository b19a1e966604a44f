/*
 * Handles a debit card balance query for the confirm-target fragment. A non-empty balance string
 * is stored in placeholder and passed to checkBalanceAndAuth, while an empty one is only logged. A
 * network failure shows a short toast, and an error reply does nothing.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.TextUtils;

import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class DebitBalanceCallback extends JsonResponseHandler<DebitBalanceResponse> {
    final PayAaConfirmTargetFragment fragment;

    DebitBalanceCallback(PayAaConfirmTargetFragment fragment, Class<DebitBalanceResponse> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, DebitBalanceResponse obj) {
        if (obj != null) {
            // The balance is read from the card service part of the reply and converted with
            // toString before the emptiness check.
            String balance = obj.getCardServiceDTO().getBalance().toString();
            if (!TextUtils.isEmpty(balance) && balance.length() != 0) {
                fragment.placeholder = balance;
                fragment.checkBalanceAndAuth(fragment.placeholder);
            } else {
                Logger.d("AAPay:load banlace fail");
            }

        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
        fragment.showShortToast("查询余额失败");
    }

}
