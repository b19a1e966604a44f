/*
 * Click handler that ends the pay flow by calling exitPay on the pay screen, and does nothing
 * else.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class PayActionClickListener implements View.OnClickListener {
    final WavePayActivity activity;

    PayActionClickListener(WavePayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.exitPay();
    }
}
