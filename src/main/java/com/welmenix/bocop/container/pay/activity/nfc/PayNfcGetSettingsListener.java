/*
 * Dialog button listener for PayNfcGetActivity that starts the system settings screen through
 * ACTION_SETTINGS. The dialog and the button index are ignored, and the activity is not finished
 * here.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class PayNfcGetSettingsListener implements DialogInterface.OnClickListener{
    final PayNfcGetActivity activity;

    PayNfcGetSettingsListener(PayNfcGetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      
        // 跳转系统设置页面
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(i);

    }

}
