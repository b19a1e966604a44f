package com.welmenix.bocop.container.more.gopush;

import android.content.DialogInterface;

/**
 * 删除消息单个，确认按钮监听器
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteMsgClickListener deleteClickListener;


    ConfirmDeleteListener(final DeleteMsgClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored message is deleted before the list row is removed, and both steps use the
        // position captured when delete was clicked.
        deleteClickListener.adapter.activity.listView.deleteMessage(deleteClickListener.position);
        deleteClickListener.adapter.activity.listView.removeItem(deleteClickListener.position);
    }
}
