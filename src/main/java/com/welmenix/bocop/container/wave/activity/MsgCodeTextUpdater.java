/*
 * Runnable posted by MsgCodeReceiver; when the handler runs it, it writes the received SMS code
 * into WavePayMsgCodeActivity's etCardSecurity field.
 */
package com.welmenix.bocop.container.wave.activity;

class MsgCodeTextUpdater implements Runnable {

    final MsgCodeReceiver receiver;

    final String text;

    MsgCodeTextUpdater(MsgCodeReceiver receiver, String text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void run() {
        receiver.activity.etCardSecurity.setText(text);
    }

}
