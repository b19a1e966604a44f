/*
 * Click handler that flips the success page's add-contact flag and swaps the check icon to match.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

import com.welmenix.bocop.container.trans.R;

class TransOtherSuccessCheckListener implements View.OnClickListener {
    final TransOtherSuccessActivity activity;

    TransOtherSuccessCheckListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The back handler reads this flag later to decide whether to save the contact.
        activity.contactAdded = !activity.contactAdded;
        activity.checkIcon.setImageResource(activity.contactAdded ? R.drawable.transfer_selet_linkman : R.drawable.transfer_unchecked_linkman);
    }
}
