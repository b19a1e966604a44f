package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

/**
 * 操作弹窗“更多”：进入多选模式，长按的那条已选中。
 */
class MoreClickListener implements View.OnClickListener {

    private final PubNoMessageListActivity activity;

    MoreClickListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleOperationPopup();
        activity.selectedMsg.setSelected(true);
        activity.enterSelectMode();
    }
}
