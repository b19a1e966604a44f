/*
 * Dialog click listener bound to a PayWidgetLoginFragment; its onClick body is empty, so pressing
 * the button runs no fragment code.
 */
package com.welmenix.bocop.base.mvp.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PayWidgetLoginFragment fragment;

    CancelDialogListener(PayWidgetLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
