/*
 * Receiver registered by SmsCodeReader that decodes each PDU of an SMS_RECEIVED intent. For parts
 * whose originating address is exactly 95566, it passes the extracted digits to the owner's
 * current listener.
 */
package com.welmenix.bocop.base.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

class SmsReceiver extends BroadcastReceiver {
    final SmsCodeReader owner;

    SmsReceiver(SmsCodeReader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A long message arrives as several PDUs, and each part is scanned for a code on its
            // own.
            Object[] pdusMsg = (Object[]) bundle.get("pdus");
            for (Object msgObj : pdusMsg) {
                //把pdu转换成短信消息
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) msgObj);

                //发件人
                if (smsMessage.getOriginatingAddress().equals("95566")) {
                    // The listener is read again for each part, so one cleared by stopListening
                    // receives nothing further.
                    if (owner.listener != null) {
                        String msg = smsMessage.getMessageBody();
                        String code = owner.extractCode(msg);
                        owner.listener.onCodeReceived(code);
                    }
                }
            }
        }
    }
}
