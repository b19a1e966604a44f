/*
 * Reacts to the outcome of a card-list lookup made for a scanned code. A server error shows a
 * card-info toast. A default card opens the pay-result screen with the scanned text. A card status
 * of 0 or 1 shows the toast that matches it.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;

import java.util.HashMap;

class CardQueryResultHandler implements CardListManager.CardListCallback {
    final MipcaCaptureActivity activity;
    final String result;

    CardQueryResultHandler(MipcaCaptureActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onFailure2(String msg) {

    }

    @Override
    public void onServerError(ResponseError responseError) {
        activity.showShortToast(R.string.first_tip_cardinfoerr);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardResponse) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("result", result);
        // The scanned text goes under the key "result". Request code 222 is the same value the
        // transfer screens in this package use for their results.
        ProtocolRouter.navigateWithParamsForResult(activity, "PayQrResultActivity", params, 222);
    }

    @Override
    public void onCardStatus(int status) {
        // Statuses other than 0 and 1 show nothing.
        if (status == 0) {
            activity.showShortToast(R.string.first_tip_notreg);
        } else if (1 == status) {
            activity.showShortToast(R.string.first_tip_notsetdef);
        }
    }
}
