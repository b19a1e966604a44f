/*
 * Each click flips the success page's checked flag and sets the check icon to the matching
 * drawable, so the flag and the image change together.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import com.welmenix.bocop.container.trans.R;

class TransOtherSuccessCheckListener implements View.OnClickListener {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessCheckListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checked = !activity.checked;
        activity.ivSuccessCheck.setImageResource(activity.checked ? R.drawable.transfer_selet_linkman : R.drawable.transfer_unchecked_linkman);
    }
}
