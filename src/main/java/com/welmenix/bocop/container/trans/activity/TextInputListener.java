/*
 * Receives codes from SmsCodeReader and posts them to the activity's handler, so the field is set
 * on the handler's thread. Null or empty codes are dropped.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class TextInputListener implements SmsCodeReader.SmsCodeListener
{
    final TransMsgCodeActivity activity;

    TextInputListener(TransMsgCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String message)
    {
        if (message == null || message.isEmpty())
        {
            return;
        }

        activity.handler.post(new SetEditTextRunnable(this, message));
    }
}
