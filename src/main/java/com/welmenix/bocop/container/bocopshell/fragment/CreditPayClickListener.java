package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class CreditPayClickListener implements DialogInterface.OnClickListener {

    final ShellFirstFragment fragment;

    CreditPayClickListener(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        fragment.startCreditPayFlow();
    }

}
