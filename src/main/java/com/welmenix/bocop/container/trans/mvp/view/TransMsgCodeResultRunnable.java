package com.welmenix.bocop.container.trans.mvp.view;

class TransMsgCodeResultRunnable implements Runnable {
    final TransMsgCodeResultListener outer;
    final String text;

    TransMsgCodeResultRunnable(TransMsgCodeResultListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        // Writes the received code into the security code field, on the handler's thread.
        outer.activity.cardSecurityEdit.setText(text);
    }
}
