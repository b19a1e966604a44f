/*
 * Dialog click listener that starts the fragment's transfer flow through startTransferFlow,
 * whichever button was pressed; the dialog and the index are ignored.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class TransferClickListener implements DialogInterface.OnClickListener {

    final ShellFirstFragment fragment;

    TransferClickListener(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startTransferFlow();
    }

}
