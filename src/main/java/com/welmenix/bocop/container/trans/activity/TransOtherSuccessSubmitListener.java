/*
 * On submit, adds the receiver as a contact only if the box is checked, then closes the transfer
 * activities either way.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

class TransOtherSuccessSubmitListener implements View.OnClickListener {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessSubmitListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checked) {
            activity.addContact();
        }
        activity.finishTransActivities();
    }
}
