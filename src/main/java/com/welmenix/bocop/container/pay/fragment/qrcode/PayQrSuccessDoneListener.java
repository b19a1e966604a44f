/*
 * Handles the done button on the QR success screen. It either adds the payee as a contact or
 * closes the screen's activity together with MipcaCaptureActivity.instance.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.view.View;

import com.welmenix.bocop.base.activity.MipcaCaptureActivity;

class PayQrSuccessDoneListener implements View.OnClickListener {
    /**
     * PayQrSucessFragment.this
     */
    final PayQrSucessFragment fragment;

    PayQrSuccessDoneListener(PayQrSucessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only a payee who is not already a contact, with the add-contact box checked, triggers
        // addContact. In that case nothing is finished here.
        if ((!fragment.isContacts) && (fragment.addContactCheck.isChecked())) {
            fragment.addContact();
        } else {
            fragment.getActivity().finish();
            if (MipcaCaptureActivity.instance != null)
                MipcaCaptureActivity.instance.finish();
        }
    }
}
