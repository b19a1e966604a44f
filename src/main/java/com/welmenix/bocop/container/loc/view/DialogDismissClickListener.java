/*
 * Click handler on the whole dialog view that closes the dialog only while its cancelable flag,
 * kept in step by MultiChoiceDialog.setCancelable, is true.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final MultiChoiceDialog dialog;

    DialogDismissClickListener(MultiChoiceDialog multiChoiceDialog) {
        dialog = multiChoiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }
}
