package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

/**
 * 多选模式下标题栏“取消”：退出多选模式。
 */
class CancelSelectListener implements View.OnClickListener {

    private final PubNoMessageListActivity activity;

    CancelSelectListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitSelectMode();
    }
}
