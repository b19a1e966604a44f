/*
 * Dialog click listener that starts NfcChongZhengLstActivity from the Context given at
 * construction, without dismissing the dialog itself. NfcUtil.transCZSuccess attaches it to the
 * dialog's cancel button.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welmenix.bocop.container.nfc.activity.NfcChongZhengLstActivity;

/**
 * 打开充正列表
 */
final class OpenChongZhengListener implements DialogInterface.OnClickListener {

    final Context context;

    OpenChongZhengListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so the stored context normally needs to be an
        // Activity for startActivity to succeed.
        Intent intent = new Intent(context, NfcChongZhengLstActivity.class);
        context.startActivity(intent);
    }
}
