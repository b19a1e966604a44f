/*
 * Dialog click listener that starts the fragment's credit-pay flow through startCreditPayFlow,
 * regardless of which button was pressed or which dialog passed it.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class CreditPayClickListener implements DialogInterface.OnClickListener {

    final ShellFirstFragment fragment;

    CreditPayClickListener(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startCreditPayFlow();
    }

}
