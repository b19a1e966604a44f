/*
 * Dialog click handler that asks the contacts list presenter to delete a contact; the button index
 * is ignored, so any button press starts the deletion.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.DialogInterface;

class TransContactsListDialogListener implements DialogInterface.OnClickListener {
    final TransContactsListActivity activity;

    TransContactsListDialogListener(TransContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteContact();
    }
}
