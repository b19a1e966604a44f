/*
 * Dialog button listener that hands the confirm action to the fragment's presenter. It passes the
 * fragment's host activity, so the click must come while the fragment is attached.
 */
package com.welmenix.bocop.base.mvp.view;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PayWidgetLoginFragment fragment;

    ConfirmDialogListener(PayWidgetLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.handleConfirm(fragment.getActivity());
    }
}
