/*
 * Dialog button handler that passes its stored text to ProtocolRouter.navigate with its stored
 * context, whichever button was pressed; the dialog and button index are ignored.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Context;
import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

final class CopyTextDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final String text;

    CopyTextDialogListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProtocolRouter.navigate(context, text);
    }
}
