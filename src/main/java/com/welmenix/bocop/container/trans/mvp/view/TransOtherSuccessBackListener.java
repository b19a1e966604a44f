/*
 * Back handler on the success page: saves the payee as a contact when the add-contact flag is set,
 * then returns to the account screen in either case.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

class TransOtherSuccessBackListener implements View.OnClickListener {
    final TransOtherSuccessActivity activity;

    TransOtherSuccessBackListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contactAdded) {
            activity.addContact();
        }
        activity.returnToAccount();
    }
}
