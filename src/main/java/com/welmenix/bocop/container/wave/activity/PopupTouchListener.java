/*
 * Closes the receive screen's menu popup on any touch of the view this listener watches.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final WaveGetActivity activity;

    PopupTouchListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
            // Clearing the field makes later null checks treat the popup as gone.
            this.activity.popupWindow = null;
        }
        // Returning false lets the touch reach the view as usual.
        return false;
    }
}
