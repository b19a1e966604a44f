/*
 * Receives the result of the card-list query started by QrTransferPresenter.queryCardInfo and
 * writes the payer's default card into the presenter's package-private fields. Status codes 0 and
 * 1 each show a prompt. A default card fills outCardSeq, outCardNo and payName and, when
 * requested, opens the confirm dialog. Server errors and failures close the page.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

class CardInfoCallback implements CardListManager.CardListCallback {
    final QrTransferPresenter presenter;

    /**
     * True when the lookup was started from validateInput, so the confirm dialog opens once the
     * missing card data arrives.
     */
    final boolean showDialog;

    CardInfoCallback(QrTransferPresenter presenter, boolean showDialog) {
        this.presenter = presenter;
        this.showDialog = showDialog;
    }

    @Override
    public void onCardStatus(int status) {
        // Any status other than 0 or 1 is only logged and shows nothing.
        Logger.d("int status --->" + status);
        if (status == 0) {//尚未绑定银行卡
            presenter.view.showToast3(presenter.context.getString(R.string.first_tip_notreg));
        } else if (1 == status) { // 尚未设置默认卡
            presenter.view.showToast3(presenter.context.getString(R.string.first_tip_notsetdef));
        }
    }

    @Override
    public void onDefaultCard(DefaultCardInfo response) {
        Logger.d("response --->" + response.getCardinfo().getCardSeq() + "realName--->" + response.getRealname());
        Logger.d("response --->" + response.getCardinfo().getCardSeq() + ":" + response.getCardinfo().getScreenCardNo() + ":" + "realName--->" + response.getRealname());
        presenter.outCardSeq = response.getCardinfo().getCardSeq(); // 转出卡序号
        presenter.outCardNo = response.getCardinfo().getCardNo();
        presenter.payName = response.getRealname();
        if (showDialog){
            presenter.view.showConfirmDialog();
        }
    }

    @Override
    public void onServerError(ResponseError error) {
        presenter.view.showToast3(error.getRtnmsg());
        presenter.view.finishPage();
    }

    @Override
    public void onFailure2(String message) {
        // The failure message is ignored, and the page closes without a prompt.
        presenter.view.finishPage();

    }

}
