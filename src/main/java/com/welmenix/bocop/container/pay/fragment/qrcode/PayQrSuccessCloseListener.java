/*
 * Closes the success screen's activity and also closes MipcaCaptureActivity.instance when it is
 * set.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.view.View;

import com.welmenix.bocop.base.activity.MipcaCaptureActivity;

class PayQrSuccessCloseListener implements View.OnClickListener {
    /**
     * PayQrSucessFragment.this
     */
    final PayQrSucessFragment fragment;

    PayQrSuccessCloseListener(PayQrSucessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
        // The static instance may be null, and only then is the second finish skipped.
        if (MipcaCaptureActivity.instance != null)
            MipcaCaptureActivity.instance.finish();
    }
}
