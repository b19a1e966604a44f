package com.welmenix.bocop.container.pubno.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点在子菜单弹窗空白处时收起该弹窗。
 */
class MenuPopupTouchListener implements View.OnTouchListener {

    private final PubNoMessageListActivity activity;
    private final PopupWindow popup;

    MenuPopupTouchListener(PubNoMessageListActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
