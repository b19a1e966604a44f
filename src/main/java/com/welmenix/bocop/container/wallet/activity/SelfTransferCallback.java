/*
 * Handles the reply to a transfer between the user's own accounts. On success it builds a
 * TransferInfo from the card numbers, limits and padded amount held by the transfer activity plus
 * the session user id. It adds the fee and, when present, the trade date from the reply. It then
 * opens the transfer success screen for a result with request code 1. Errors and exceptions are
 * only logged.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 本人账户间转帐交易——交易后台交易
 */
class SelfTransferCallback extends JsonResponseHandler<WalletSelfTransferResponse> {
    final WalletTransferActivity activity;

    SelfTransferCallback(WalletTransferActivity walletTransferActivity, Class classRef) {
        super(classRef);
        this.activity = walletTransferActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, WalletSelfTransferResponse response) {
        String tracfee = response.getTracfee();
        Intent intent = new Intent(activity, TransferSuccessActivity.class);
        TransferInfo info = new TransferInfo(activity.outCardNum, activity.inCardNum,
                activity.outCardLimit, activity.inCardLimit, activity.transferAmount, SessionStore.getCurrentEasyPayUserId(activity));

        info.setContacts(false);
        info.setTracfee(tracfee);
        // A blank trade date is skipped, leaving TransferInfo's own value for that field.
        if (!TextHelper.isBlank(response.getTrandate())) {
            info.setTrandate(response.getTrandate());
        }
        // The source screen name is set both on the info object and as the intent action.
        info.setFrom("WalletTransferActivity");
        intent.putExtra("transferinfo", info);
        intent.setAction("WalletTransferActivity");
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        Logger.d(throwable.toString());
    }
}
