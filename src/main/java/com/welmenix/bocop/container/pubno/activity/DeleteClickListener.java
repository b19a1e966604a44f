package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

import java.util.Collections;

/**
 * 操作弹窗“删除”：删除长按的那条消息。
 */
class DeleteClickListener implements View.OnClickListener {

    private final PubNoMessageListActivity activity;

    DeleteClickListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleOperationPopup();
        activity.msgDao.delete(Collections.singletonList(activity.selectedMsg));
        activity.refreshMessages();
    }
}
