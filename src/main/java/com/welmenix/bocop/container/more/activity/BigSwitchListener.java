/*
 * Handles the big toggle on the quota screen by saving its new position in the activity's flag and
 * opening the matching open or close confirm dialog.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.dratania.ofa.log.Logger;

class BigSwitchListener implements SlideToggle.OnToggleListener {
    final MoreQuataActivity outerActivity;

    BigSwitchListener(MoreQuataActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override public void onToggle(boolean isOn) {
        Logger.e("bigListener", "bigState - " + outerActivity.bigToggleChecked);

        // The flag is written before the dialog opens, so the dialog's button handlers read the
        // new position.
        if (isOn) {
            outerActivity.bigToggleChecked = true;
            outerActivity.showOpenBigDialog();
        } else {
            outerActivity.bigToggleChecked = false;
            outerActivity.showCloseBigDialog();
        }

        Logger.e("bigListener", "bigState after - " + outerActivity.bigToggleChecked);
    }
}
