/*
 * Handles the electronic-card check reply for the debit-card screen. Both a successful reply and a
 * service error reply open the H5 e-card account binding screen, so the check outcome does not
 * change where the user goes. Only a transport exception leaves the user on the current screen.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.bean.WalletEcardCheckResponse;

import org.apache.http.Header;

/**
 * <p>
 * 电子卡检测回调
 */
class EcardCheckCallback extends
        JsonResponseHandler<WalletEcardCheckResponse> {
    final WalletDebitCardInfoActivity activity;

    EcardCheckCallback(WalletDebitCardInfoActivity walletDebitCardInfoActivity, Class classRef) {
        super(classRef);
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onSuccessData(
            int statusCode, Header[] headers,
            String json,
            WalletEcardCheckResponse response) {

        Intent intent = new Intent(activity,
                WalletH5EcardBindAccount.class);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(int statusCode,
                                Header[] headers,
                                ResponseError error) {

        // Same navigation as the success path, so a failed check still opens the binding page.
        Intent intent = new Intent(activity,
                WalletH5EcardBindAccount.class);
        activity.startActivity(intent);
        return;
    }

    @Override
    public void onExceptionFailure(int statusCode,
                                   Header[] headers, Throwable throwable) {
    }
}
