/*
 * Handles the lookup of the payee's default card started by queryDefaultCard. It stores the payee
 * card's screen number and sequence on the presenter and then starts the auth-type query, so on
 * this path that query runs only after the inbound card is known. A failure shows a network-error
 * toast.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.container.pay.R;

class DefaultCardCallback extends JsonResponseCallback {
    final QrTransferPresenter presenter;

    DefaultCardCallback(QrTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        handleDefaultCard((QueryDefaultCardResponse) response);
    }

    @Override
    public void onFailure() {
        presenter.view.showToast3(presenter.context.getString(R.string.network_error));
    }

    public void handleDefaultCard(QueryDefaultCardResponse data) {
        presenter.inCardNum = data.getCardServiceDTO().getScreenCardNo();
        presenter.inCardSeq = data.getCardServiceDTO().getCardSeq();
        presenter.queryQuickpassAuth();
    }
}
