/*
 * Dialog button listener for PayNfcActivity that opens the system settings screen through an
 * ACTION_SETTINGS intent. It ignores the dialog and which button fired, and it does not finish the
 * activity.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class PayNfcActivitySettingsListener implements DialogInterface.OnClickListener{
    final PayNfcActivity activity;

    PayNfcActivitySettingsListener(PayNfcActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
     // 跳转系统设置页面
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(i);
    }

}
