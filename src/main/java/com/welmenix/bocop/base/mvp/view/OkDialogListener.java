/*
 * Dialog button listener that passes the confirm action to the host PayWidgetActivity's widget
 * data instead of the fragment's presenter. The fragment must sit in a PayWidgetActivity, or the
 * cast throws ClassCastException.
 */
package com.welmenix.bocop.base.mvp.view;

import android.content.DialogInterface;

class OkDialogListener implements DialogInterface.OnClickListener {
    final PayWidgetLoginFragment fragment;

    OkDialogListener(PayWidgetLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PayWidgetActivity) fragment.getActivity()).getWidgetData().handleConfirm(fragment.getActivity());
    }
}
