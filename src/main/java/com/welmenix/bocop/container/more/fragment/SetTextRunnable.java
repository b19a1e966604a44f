/*
 * Writes a received SMS code into the verification field, posted by SipResultListener onto the
 * fragment's countdown handler.
 */
package com.welmenix.bocop.container.more.fragment;

class SetTextRunnable implements Runnable {

    final String text;

    final SipResultListener owner;

    SetTextRunnable(SipResultListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.fragment.cardSecurityEdit.setText(text);
    }
}
