/*
 * Click handler for the title-bar back button on the DuoLaBao success page; a tap closes the page
 * with RESULT_OK through finishWithResult.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayDuoLaBaoSuccessActivity activity;

    BackClickListener(PayDuoLaBaoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
