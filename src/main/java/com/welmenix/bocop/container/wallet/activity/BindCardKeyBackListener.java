/*
 * Takes the back key on the attached view and closes the certificate popup instead. Only the
 * key-up event is consumed; key-down returns false, so other handlers still receive it.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.KeyEvent;
import android.view.View;

class BindCardKeyBackListener implements View.OnKeyListener {
    BindCardKeyBackListener(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.dismissCertificatePopup();
            return true;
        }
        return false;
    }

    final WalletAccountBindCardActivity activity;
}
