/*
 * Cancel-button handler for the bind-email dialog; it takes no action of its own when clicked.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final BindEmailCallback callback;

	CancelDialogListener(BindEmailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
