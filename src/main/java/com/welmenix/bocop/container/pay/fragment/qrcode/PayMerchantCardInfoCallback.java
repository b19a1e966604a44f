/*
 * Receives the results of a card-list query for PayMerchantFragment and writes them straight into
 * the fragment's fields. onCardStatus may show a tip and finish the activity for status 0 or 1.
 * For any status other than 2 it also copies the real name from the CardListManager. onDefaultCard
 * copies the default card's data, a server error shows a toast and closes the activity, and
 * onFailure changes nothing.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class PayMerchantCardInfoCallback implements CardListManager.CardListCallback {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;
    /**
     * Used only in onCardStatus, as the source of the real name.
     */
    final CardListManager cardQuery;

    PayMerchantCardInfoCallback(PayMerchantFragment fragment, CardListManager cardListManager) {
        this.fragment = fragment;
        this.cardQuery = cardListManager;
    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        if (fragment.getActivity() != null) {
            // Status 1 and status 0 each show their own tip, set one flag on the fragment and
            // finish the activity. Any other value shows no toast and finishes nothing.
            switch (status) {
                case 1:
                    fragment.showShortToast(fragment.getActivity().getString(R.string.first_tip_notsetdef));
                    fragment.checkingFlag = true;
                    fragment.getActivity().finish();
                    break;
                case 0:
                    fragment.showShortToast(fragment.getActivity().getString(R.string.first_tip_notreg));
                    fragment.pendingFlag = true;
                    fragment.getActivity().finish();
                    break;
            }

            // This check runs even after finish() above, so realName is still filled for status 0
            // and 1. Only status 2 leaves it untouched.
            if (status != 2) {
                fragment.realName = cardQuery.getRealName();
                // A blank name is replaced by "n", so realName is never blank after this branch.
                if (TextHelper.isBlank(fragment.realName))
                    fragment.realName = "n";
            }
        }
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardInfo) {
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + "realName--->" + cardInfo.getRealname());
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + ":" + cardInfo.getCardinfo().getScreenCardNo() + ":realName--->" + cardInfo.getRealname());
        // limitAmount takes the card's sequence value, cardNo takes getScreenCardNo, and realName
        // comes from the DefaultCardInfo rather than from the manager.
        fragment.limitAmount = cardInfo.getCardinfo().getCardSeq();
        fragment.cardNo = cardInfo.getCardinfo().getScreenCardNo();
        fragment.realName = cardInfo.getRealname();
        fragment.cardInfo = cardInfo.getCardinfo();
    }

    /**
     * The empty body leaves every fragment field as it was and shows nothing.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onServerError(ResponseError error) {
        // A server error shows the server's message and then closes the activity. With no attached
        // activity, nothing is shown or closed.
        Logger.d("Logger", "查询个人信息错误:" + error.getRtnmsg());
        if (fragment.getActivity() != null) {
            fragment.showShortToast(error.getRtnmsg());
            fragment.getActivity().finish();
        }
    }
}
