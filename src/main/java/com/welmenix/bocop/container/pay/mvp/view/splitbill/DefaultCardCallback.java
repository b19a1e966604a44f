/*
 * Receives the default card check result for the AA receipt screen, where no card, no default card
 * and a server error each show a message and finish through the fragment, while a found default
 * card stores the real name in the fragment's savedValue for later use.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

/**
 * 收款默认卡校验监听
 */
class DefaultCardCallback implements CardListManager.CardListCallback {
    final PayAaReceiptFragment fragment;

    DefaultCardCallback(PayAaReceiptFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        // Status 0 means no card and 1 means no default card; any other status is only logged.
        if (status == 0) { // 没有任何卡
            fragment.showErrorAndFinish(true, R.string.pay_aa_confirm_target_no_card);
        }
        else if (1 == status) {// 无默认卡
            fragment.showErrorAndFinish(true, R.string.pay_aa_confirm_target_default_card_not_set);
        }
    }

    @Override
    public void onDefaultCard(DefaultCardInfo response) {
        // 默认卡
        Logger.d("response --->" + (response.getCardinfo() != null ? response.getCardinfo().getCardSeq() : null)
                + "realName--->" + response.getRealname());
        // The real name is kept only when card info is present, so savedValue stays unchanged
        // otherwise.
        if (response.getCardinfo() != null) {
            fragment.savedValue = response.getRealname();
        }
    }

    @Override
    public void onFailure2(String message) {
    }

    @Override
    public void onServerError(ResponseError responseError) {
        fragment.showErrorAndFinish(true, R.string.first_tip_cardinfoerr);
    }
}
