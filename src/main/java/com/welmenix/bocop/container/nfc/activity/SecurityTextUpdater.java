/*
 * Runnable posted by SecurityTextReceiver that writes a received SMS code into the activity's
 * etCardsecurity field.
 */
package com.welmenix.bocop.container.nfc.activity;

class SecurityTextUpdater implements Runnable {

	final SecurityTextReceiver owner;
	final String text;

	SecurityTextUpdater(SecurityTextReceiver owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.activity.etCardsecurity.setText(text);
	}
}
