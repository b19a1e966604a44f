/*
 * Runnable posted by SecurityKeyboardTextListener that writes the received SMS code into the
 * activity's cardSecurityEdit field when the handler runs it.
 */
package com.welmenix.bocop.base.activity;

class SecurityKeyboardTextUpdater implements Runnable {
	final SecurityKeyboardTextListener owner;
	final String text;

	SecurityKeyboardTextUpdater(SecurityKeyboardTextListener owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.activity.cardSecurityEdit.setText(text);
	}
}
