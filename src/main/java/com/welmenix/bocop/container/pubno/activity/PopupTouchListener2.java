package com.welmenix.bocop.container.pubno.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点在弹窗空白处时收起弹窗。
 */
class PopupTouchListener2 implements View.OnTouchListener {

    private final PubNoDetailInfoActivity activity;

    PopupTouchListener2(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
            return true;
        }
        return false;
    }
}
