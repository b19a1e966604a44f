/*
 * Receives card-list query results for PayOrderFragment. onDefaultCard stores the default card's
 * sequence, number, name and info on the fragment and then sends the wave-pay request. For status
 * 1 or 0, onCardStatus shows a tip, sets a flag that PayOrderConfirmClickListener later checks,
 * and finishes the activity. A server error shows a toast and closes the activity, and onFailure
 * does nothing.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class PayOrderCardInfoCallback implements CardListManager.CardListCallback {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderCardInfoCallback(PayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardInfo) {

        Logger.d("Logger", "成功返回卡信息");
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + "realName--->" + cardInfo.getRealname());
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + ":" + cardInfo.getCardinfo().getScreenCardNo() + ":realName--->" + cardInfo.getRealname());
        // limitAmount receives the card sequence value, and cardNumber receives getScreenCardNo,
        // which PayOrderSuccessHandler later uses for its last four characters.
        fragment.limitAmount = cardInfo.getCardinfo().getCardSeq();
        fragment.cardNumber = cardInfo.getCardinfo().getScreenCardNo();
        fragment.payerRealName = cardInfo.getRealname();
        Logger.d("Logger", "真实姓名" + fragment.payerRealName);
        fragment.cardInfo = cardInfo.getCardinfo();
        // The wave-pay request is sent only after the card fields above are stored, and it uses
        // the fragment's resultData.
        fragment.requestWavePay(fragment.resultData);
    }

    /**
     * The empty body means a failure sends no wave-pay request and shows nothing.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        if (fragment.getActivity() != null) {
            // Status 1 sets etokenRequired and status 0 sets limitExceeded. Other values change
            // nothing, and no real name is read here, unlike the merchant callback.
            switch (status) {
                case 1:
                    fragment.showShortToast(fragment.getActivity().getString(R.string.first_tip_notsetdef));
                    fragment.etokenRequired = true;
                    fragment.getActivity().finish();
                    break;
                case 0:
                    fragment.showShortToast(fragment.getActivity().getString(R.string.first_tip_notreg));
                    fragment.limitExceeded = true;
                    fragment.getActivity().finish();
                    break;
            }
        }
    }

    @Override
    public void onServerError(ResponseError error) {
        // Shows the server message and closes the activity. With no attached activity, nothing is
        // shown or closed.
        Logger.d("Logger", "查询个人信息错误:" + error.getRtnmsg());
        if (fragment.getActivity() != null) {
            fragment.showShortToast(error.getRtnmsg());
            fragment.getActivity().finish();
        }
    }
}
