/*
 * Receives codes read from incoming SMS and hands each non-empty code to SetTextRunnable through
 * the countdown handler's queue.
 */
package com.welmenix.bocop.container.more.fragment;

import com.welmenix.bocop.base.widget.SmsCodeReader;

//短信监听结果回调类
class SipResultListener implements SmsCodeReader.SmsCodeListener {
    final MoreSMSAndPwdCheckFragment fragment;

    SipResultListener(MoreSMSAndPwdCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeReceived(String smsCode) {
        // A null or empty code is dropped, so the field keeps whatever the user has typed.
        if (smsCode != null && !smsCode.isEmpty()) {
            fragment.countdownHandler.post(new SetTextRunnable(this, smsCode));
        }
    }
}
