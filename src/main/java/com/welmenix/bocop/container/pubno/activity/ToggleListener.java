package com.welmenix.bocop.container.pubno.activity;

import com.welmenix.bocop.base.view.scroll.SlideToggle;

/**
 * 接收消息开关：打开为 "01"，关闭为 "00"。
 */
class ToggleListener implements SlideToggle.OnToggleListener {

    private final PubNoDetailInfoActivity activity;

    ToggleListener(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.updateReceiveMsg(on ? "01" : "00");
    }
}
