/*
 * Shows the receive screen's menu popup below the title bar, aligned to the right edge. It relies
 * on togglePopup leaving popupWindow non-null.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wave.R;

class ShowPopupClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    ShowPopupClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.togglePopup();
        // With gravity 0, x = currWidth minus popup width. For example, 1080 and 400 give 680, so
        // the popup touches the right edge; y adds one seventh of the popup height.
        this.activity.popupWindow.showAtLocation((View) this.activity.findViewById(R.id.wave_rl_get_root), 0, BaseApplication.currWidth - this.activity.popupWindow.getWidth(), this.activity.getTitlebarView().getBottom() + (this.activity.popupWindow.getHeight() / 7));
    }
}
