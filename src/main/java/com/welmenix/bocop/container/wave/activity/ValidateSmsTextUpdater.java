/*
 * Runnable posted by ValidateSmsReceiver; when the handler runs it, it writes the received SMS
 * code into WaveValidateActivity's etCardSecurity field.
 */
package com.welmenix.bocop.container.wave.activity;

class ValidateSmsTextUpdater implements Runnable {

    final ValidateSmsReceiver receiver;

    final String text;

    ValidateSmsTextUpdater(ValidateSmsReceiver receiver, String text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void run() {
        receiver.activity.etCardSecurity.setText(text);
    }
}
