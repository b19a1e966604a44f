/*
 * Second step of the e-card flow started from the debit-card screen. When the user profile
 * arrives, it builds an e-card check request from the certificate number in the reply and the
 * session user id, with channel flag 1. Service errors and exceptions end the flow without a check
 * or a message.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.WalletEcardCheckCriteria;

import org.apache.http.Header;

/**
 * <p>
 * 用户信息回调
 */
class UserInfoCallback extends JsonResponseHandler<UserInfoResponse> {
    final WalletDebitCardInfoActivity activity;

    UserInfoCallback(WalletDebitCardInfoActivity walletDebitCardInfoActivity, Class classRef) {
        super(classRef);
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onSuccessData(int statusCode,
                              Header[] headers, String json,
                              UserInfoResponse response) {
        WalletEcardCheckCriteria criteria = new WalletEcardCheckCriteria();
        criteria.setCertNo(response
                .getCertificateNum());
        criteria.setCustNo(SessionStore
                .getCurrentEasyPayUserId(activity));
        criteria.setChannelFlag("1");
        // The check reply goes to EcardCheckCallback, which opens the binding page on success or
        // on a service error.
        WalletApi.checkEcard(activity, criteria,
                activity.ecardCheckCallback);
    }

    @Override
    public void onErrorResponse(int statusCode,
                                Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode,
                                   Header[] headers, Throwable throwable) {
    }
}
