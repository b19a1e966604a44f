/*
 * Confirm handler for the EToken input dialog, which must be an EditDialog. Empty input shows a
 * warning and flips the big switch back; any other input is passed to the activity to unbind the
 * token.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.dialog.EditDialog;

class EtokenConfirmListener implements DialogInterface.OnClickListener {
    final MoreQuataActivity outerActivity;

    EtokenConfirmListener(MoreQuataActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditDialog etoken = (EditDialog)dialog;
        String input = etoken.getInput();

        // A null input fails this check and goes to untieEtoken.
        if ("".equals(input))

        {
            outerActivity.showShortToast(R.string.more_input_etoken);
            outerActivity.toggleBigSwitch();
        } else {
            outerActivity.untieEtoken(input);
        }
    }
}
