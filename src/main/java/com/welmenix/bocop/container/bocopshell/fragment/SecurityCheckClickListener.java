/*
 * Dialog click listener that calls the fragment's startSecurityCheck on any button press, ignoring
 * the dialog and the button index.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class SecurityCheckClickListener implements DialogInterface.OnClickListener {

    final ShellFirstFragment fragment;

    SecurityCheckClickListener(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startSecurityCheck();
    }

}
