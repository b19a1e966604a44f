/*
 * Handles the reply to a fast repayment transfer. On success it builds a TransferInfo from the
 * activity's outgoing card number and sequence, the incoming card number, the incoming limit
 * amount, the repay amount and the current easy-pay user id. It then adds the returned fee and,
 * when present, the transaction date, and opens TransferSuccessActivity for a result with request
 * code 1. Server errors and transport failures are only logged.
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

class FastRepayTransferCallback extends JsonResponseHandler<WalletSelfTransferResponse> {
    FastRepayTransferCallback(WalletCreditCardFastRepayActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, WalletSelfTransferResponse response) {
        String fee = response.getTracfee();
        Intent intent = new Intent(activity, TransferSuccessActivity.class);
        TransferInfo transferInfo = new TransferInfo(activity.outCardInfo.getCardNo(), activity.transferInCardNo, activity.outCardInfo.getCardSeq(), activity.transferInLimitAmount, activity.repayMoney, SessionStore.getCurrentEasyPayUserId(activity));
        // The transfer is marked as not going to a contact, and its source is tagged "repay"
        // below.
        transferInfo.setContacts(false);
        transferInfo.setTracfee(fee);
        // The date is set only when the server returns a non-blank one; otherwise TransferInfo
        // keeps whatever date it was built with.
        if (!TextHelper.isBlank(response.getTrandate())) {
            transferInfo.setTrandate(response.getTrandate());
        }
        transferInfo.setFrom("repay");
        intent.putExtra("transferinfo", transferInfo);
        intent.setAction("WalletTransferActivity");
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
        Logger.d(errorInfo.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
        Logger.d(ex.toString());
    }

    final WalletCreditCardFastRepayActivity activity;
}
