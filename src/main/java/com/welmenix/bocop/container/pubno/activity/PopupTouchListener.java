package com.welmenix.bocop.container.pubno.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点在操作弹窗空白处时收起弹窗。
 */
class PopupTouchListener implements View.OnTouchListener {

    private final PubNoMessageListActivity activity;

    PopupTouchListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.operationPopup != null && activity.operationPopup.isShowing()) {
            activity.toggleOperationPopup();
            return true;
        }
        return false;
    }
}
