/*
 * Shows the pay screen's menu popup below the title bar, aligned to the right edge. It relies on
 * togglePopup leaving popupWindow non-null.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wave.R;

class ShowPayPopupClickListener implements View.OnClickListener {
    final WavePayActivity activity;

    ShowPayPopupClickListener(WavePayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.togglePopup();
        // Gravity 0 measures from the top-left corner. For example, currWidth 1080 and a popup
        // width of 400 give x = 680, and a height of 700 puts it 100 px below the title bar.
        this.activity.popupWindow.showAtLocation((View) this.activity.findViewById(R.id.wave_rlt_first_pay_root), 0, BaseApplication.currWidth - this.activity.popupWindow.getWidth(), this.activity.getTitlebarView().getBottom() + (this.activity.popupWindow.getHeight() / 7));
    }
}
