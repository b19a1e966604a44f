/*
 * Receives SMS codes read by SmsCodeReader for WavePayMsgCodeActivity and posts each one to the
 * activity's handler, where MsgCodeTextUpdater writes it into the code field.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

/**
 * 波付通 短信校验码获取
 */
class MsgCodeReceiver implements SmsCodeReader.SmsCodeListener {

    final WavePayMsgCodeActivity activity;

    MsgCodeReceiver(WavePayMsgCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {

        String str = "";
        // A null or empty code posts nothing, so the field keeps its current text.
        if (code != null && !code.isEmpty()) {
            str = code;
            activity.handler.post(new MsgCodeTextUpdater(MsgCodeReceiver.this, str));
        }
    }
}
