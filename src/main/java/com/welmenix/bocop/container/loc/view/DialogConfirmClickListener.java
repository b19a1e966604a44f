/*
 * Click handler for the multi-choice dialog's confirm button: it passes the click to the dialog's
 * confirm listener, if one is set, with the confirm button's id as the which argument, then
 * dismisses the dialog.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;

import com.welmenix.bocop.container.loc.R;

class DialogConfirmClickListener implements View.OnClickListener {
    
    final MultiChoiceDialog dialog;

    DialogConfirmClickListener(MultiChoiceDialog multiChoiceDialog) {
        dialog = multiChoiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(dialog, R.id.loc_btn_ui_multi_dialog_confirm);
        }
        // The dialog is dismissed whether or not a confirm listener was set.
        dialog.dismiss();
    }
}
