/*
 * Passes the auth code from the auth-type reply to QrTransferPresenter.submitTransfer, which picks
 * the next step from it. A null reply is dropped, and no transfer step follows.
 */
package com.welmenix.bocop.container.pay.mvp.qrpresenter;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;

class QuickpassAuthCallback extends JsonResponseCallback {
    final QrTransferPresenter presenter;

    QuickpassAuthCallback(QrTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        handleAuthType((QuickpassAuthtypeResponse) response);
    }

    public void handleAuthType(QuickpassAuthtypeResponse data) {
        if (data != null)
            presenter.submitTransfer(data.getAuthCode());
    }
}
