/*
 * Receives SMS codes read by SmsCodeReader for WaveValidateActivity and posts each one to the
 * activity's handler, where ValidateSmsTextUpdater writes it into the code field.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

/**
 * 校验信息接收授权码
 */
class ValidateSmsReceiver implements SmsCodeReader.SmsCodeListener {

    final WaveValidateActivity activity;

    ValidateSmsReceiver(WaveValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        String str = "";

        // A null or empty code posts nothing, so the field keeps its current text.
        if (code != null && !code.isEmpty()) {
            str = code;
            activity.handler.post(new ValidateSmsTextUpdater(ValidateSmsReceiver.this, str));
        }
    }
}
