/*
 * Fills the logged-in payment fragment with the user's default card. cardNumView gets a masked
 * card tail plus a debit or credit label, and the card number, card sequence and real name are
 * stored in fragment fields for later steps. Only onDefaultCard changes anything; the other
 * callbacks just log or return.
 */
package com.welmenix.bocop.base.activity.paywidget;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.dratania.ofa.log.Logger;

/**
 * 支付窗口 查询默认卡信息后的回调接口实现，显示默认卡的尾号和类型
 */
class DefaultCardInfoCallback implements CardListManager.CardListCallback {

    private final PayWidgetLoginFragment fragment;

    DefaultCardInfoCallback(PayWidgetLoginFragment payWidgetLoginFragment) {
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
    }


    @Override
    public void onDefaultCard(DefaultCardInfo response) {
        Logger.d("response --->"
                + (response.getCardinfo() != null ? response.getCardinfo().getCardSeq() : null) + "realName--->"
                + response.getRealname());
        // Without card info, the view and the fragment fields keep their previous values.
        if (response.getCardinfo() != null) {
            String defaultCardNo = response.getCardinfo().getScreenCardNo();
            // The length of the trimmed masked number picks the label: 19 characters gives the
            // debit string, and any other length gives the credit string.
            String type = defaultCardNo.trim().length() == 19 ? fragment.getActivity().getString(R.string.card_debit)
                    : fragment.getActivity().getString(R.string.card_credit);
            // The tail is the last four characters of the untrimmed string, so a number ending in
            // 1234 shows the tail prefix, then 1234, two spaces and the type.
            fragment.cardNumView.setText(fragment.getActivity().getString(R.string.more_end_no)
                    + defaultCardNo.substring(defaultCardNo.length() - 4, defaultCardNo.length())
                    + "  " + type);
            fragment.outLimitAmount = response.getCardinfo().getCardSeq();
            fragment.cardNumber = response.getCardinfo().getScreenCardNo();//卡号带*号
            fragment.accountName = response.getRealname();
            Logger.e("获取默认卡卡号------->" + fragment.cardNumber);
        }
    }

    @Override
    public void onFailure2(String errorCode) {
    }

    @Override
    public void onServerError(ResponseError error) {

    }
}
