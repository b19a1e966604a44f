/*
 * Receives the result of looking up the user's default card for the AA confirm screen. A card that
 * is found is stored on the fragment. No bound card, no default card, a server error or a failure
 * each show a message and finish through the fragment's toast-and-finish helpers.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListCallback;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

/**
 * 默认卡回调
 */
class DefaultCardCallback implements CardListCallback {

    final PayAaConfirmTargetFragment fragment;

    DefaultCardCallback(PayAaConfirmTargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        // The activity check skips the toast when the fragment is detached, and status values
        // other than 0 and 1 are only logged.
        if (fragment.getActivity() != null) {
            if (status == 0) {
                // 没有绑卡
                fragment.toastAndFinishRes(R.string.pay_aa_confirm_target_no_card);
            } else if (1 == status) {
                // 没有设置默认卡
                fragment.toastAndFinishRes(R.string.pay_aa_confirm_target_default_card_not_set);
            }
        }
    }

    @Override
    public void onDefaultCard(DefaultCardInfo response) {
        // getCardinfo is checked for null here, but response itself must not be null.
        Logger.d("response --->" + (response.getCardinfo() != null ? response.getCardinfo().getCardSeq() : null) + "realName--->" + response.getRealname());
        // A reply without card info leaves cardInfo unchanged and shows nothing.
        if (response.getCardinfo() != null) {
            fragment.cardInfo = response;
        }
    }

    @Override
    public void onServerError(ResponseError error) {
        Logger.e("PayAaConfirmTarget", "getDefaultCard onError");
        fragment.toastAndFinishRes(R.string.first_tip_cardinfoerr);
    }

    @Override
    public void onFailure2(String msg) {
        Logger.v("PayAaConfirmTarget", "getDefaultCard onException");
        fragment.toastAndFinish(msg);
    }
}
