/*
 * Handles the server reply to a card unbind request. Every successful reply first flags the
 * application's card list for refresh. Code "0000000" closes the screen with RESULT_OK. Code
 * "card.0000" walks the returned service list, sets an activity flag for each known service code,
 * and then shows a blocking dialog built from those flags. Other codes, server errors and failures
 * change nothing else.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wallet.bean.WalletActSrvDTO;
import com.welmenix.bocop.container.wallet.bean.WalletDelUsrCardInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class CardUnbindQueryCallback extends JsonResponseHandler<WalletDelUsrCardInfoResponse> {
    CardUnbindQueryCallback(WalletCardUnbindActivity activity, Class responsePackageClass) {
        super(responsePackageClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseBodyStr, WalletDelUsrCardInfoResponse response) {
        // This is set before the code check, so the card list is refreshed even when the unbind is
        // blocked or the code is not recognised.
        BaseApplication.getInstance().setRefreshCardList(true);
        if (response.getServiceResponse().getResponseCode().equals("0000000")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (response.getServiceResponse().getResponseCode().equals("card.0000")) {
            int len = response.getCardServiceDTO().getActSrvList().size();
            if (len > 0) {
                // Flags are only set to true here and never cleared, so values left by an earlier
                // reply carry over. MY01, FD01 and ML01 map to unbindSucceeded, confirmShown and
                // unbindRequested; other codes are ignored.
                for (int i = 0; i < len; i++) {
                    String srvCode = ((WalletActSrvDTO) response.getCardServiceDTO().getActSrvList().get(i)).getSrvCode();
                    if ("MY01".equals(srvCode)) {
                        activity.unbindSucceeded = true;
                    } else if ("FD01".equals(srvCode)) {
                        activity.confirmShown = true;
                    } else if ("ML01".equals(srvCode)) {
                        activity.unbindRequested = true;
                    }
                }
            }
            // This runs even when the list is empty, and then uses whatever the flags already
            // hold.
            activity.showBlockingDialog(activity.confirmShown, activity.unbindRequested, activity.unbindSucceeded);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorInfo) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable ex) {
    }

    final WalletCardUnbindActivity activity;
}
