/*
 * Click handler for the success page's finish button; like the back button, it closes the page
 * with RESULT_OK through finishWithResult.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PayDuoLaBaoSuccessActivity activity;

    FinishClickListener(PayDuoLaBaoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
