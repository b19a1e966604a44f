/*
 * Closes the pay screen's menu popup on any touch of the view this listener watches.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.MotionEvent;
import android.view.View;

class PayPopupTouchListener implements View.OnTouchListener {
    final WavePayActivity activity;

    PayPopupTouchListener(WavePayActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
            // Clearing the field makes later null checks treat the popup as gone.
            this.activity.popupWindow = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
