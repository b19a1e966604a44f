/*
 * Receives the card-list results for WavePayInputActivity and copies them onto its fields. Status
 * 0 or 1 shows a hint, sets a flag and closes the screen, while status 2 leaves it open.
 * onDefaultCard stores the default card's sequence, its masked number and the real name. It also
 * sets the static cardInfo, which TransferSuccessCallback later reads. A server error shows the
 * server's message and closes the screen.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wave.R;
import com.dratania.ofa.log.Logger;

class CardInfoListener implements CardListManager.CardListCallback {

    final WavePayInputActivity activity;

    final CardListManager cardListManager;

    CardInfoListener(WavePayInputActivity activity, CardListManager cardListManager) {
        this.activity = activity;
        this.cardListManager = cardListManager;
    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        // Statuses are handled only while the activity still has a context; otherwise the call
        // does nothing.
        if (activity.getContext() != null) {
            switch (status) {
                case 0:
                    activity.showShortToast(activity.getContext().getString(R.string.first_tip_notreg));
                    // The toast is shown before finish(), and the flag is set on the activity
                    // before the screen closes.
                    activity.checkPassed = true;
                    activity.getContext().finish();
                    break;
                case 1:
                    // 无默认卡
                    activity.showShortToast(activity.getContext().getString(R.string.first_tip_notsetdef));
                    activity.selected = true;
                    activity.getContext().finish();
                    break;
                case 2:
                    // 绑卡成功
                    break;
                default:
                    break;
            }
            // For every status except 2, including unknown values, realName is taken from the
            // manager, and a blank name becomes "n".
            if (status != 2) {
                activity.realName = cardListManager.getRealName();
                activity.realName = TextHelper.isBlank(activity.realName) ? "n" : activity.realName;
            }
        }
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardInfo) {
        // Both log lines dereference getCardinfo(), so the default card info must be present by
        // this point.
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + "realName--->" + cardInfo.getRealname());
        Logger.d("response --->" + cardInfo.getCardinfo().getCardSeq() + ":" + cardInfo.getCardinfo().getScreenCardNo()
                + ":realName--->" + cardInfo.getRealname());
        // sourceInfo receives the card sequence and targetInfo receives the masked card number.
        activity.sourceInfo = cardInfo.getCardinfo().getCardSeq();
        activity.targetInfo = cardInfo.getCardinfo().getScreenCardNo();
        activity.realName = cardInfo.getRealname();
        // This is a static field shared by every instance. TransferSuccessCallback reads its card
        // number, so this call must run before a payment completes.
        WavePayInputActivity.cardInfo = cardInfo.getCardinfo();
    }

    @Override
    public void onServerError(ResponseError error) {
        // The server's rtnmsg is logged, shown to the user, and then the screen is closed.
        Logger.d("Logger", "查询个人信息错误:" + error.getRtnmsg());
        activity.showShortToast(error.getRtnmsg());
        activity.getContext().finish();
    }

    /**
     * This failure path performs no action.
     */
    @Override
    public void onFailure2(String message) {
    }

}
