/*
 * Runnable that puts an SMS code into the fragment's code box. It is posted through the fragment's
 * handler, so the EditText is touched on that handler's thread.
 */
package com.welmenix.bocop.container.pay.fragment;

class SetInputTextTask implements Runnable {
    private final SmsCodeFillListener listener;
    private final String text;

    SetInputTextTask(SmsCodeFillListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.fragment.cardSecurityEdit.setText(text);
    }
}
