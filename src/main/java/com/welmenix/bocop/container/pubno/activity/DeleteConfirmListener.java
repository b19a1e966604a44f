package com.welmenix.bocop.container.pubno.activity;

import android.content.DialogInterface;

/**
 * 确认删除选中的消息，然后退出多选模式。
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final PubNoMessageListActivity activity;

    DeleteConfirmListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.msgDao.delete(activity.getSelectedMessages());
        activity.exitSelectMode();
        activity.refreshMessages();
    }
}
