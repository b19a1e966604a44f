/*
 * Dialog click listener that hands control to the fragment's startAccountVerify flow whichever
 * button is pressed; it ignores both the dialog and the button index.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class AccountVerifyClickListener implements DialogInterface.OnClickListener {

    final ShellFirstFragment fragment;

    AccountVerifyClickListener(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startAccountVerify();
    }


}
