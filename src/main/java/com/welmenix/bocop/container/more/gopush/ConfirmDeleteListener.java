/*
 * Confirm handler for deleting one message: it finds the message from the adapter and the position
 * held by the click listener that opened the dialog, deletes that message from the store, and
 * refreshes the list.
 */
package com.welmenix.bocop.container.more.gopush;

import android.content.DialogInterface;

import com.bocop.gopushlibrary.bean.PushMessage;
import com.welmenix.bocop.base.db.PushMessageStore;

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
        MoreMsgList2Activity activity = deleteClickListener.adapter.activity;
        PushMessage msg = deleteClickListener.adapter.getMessages().get(deleteClickListener.position);
        // mid is joined with an empty string to form the text id that deleteByMessageId takes.
        new PushMessageStore(activity).deleteByMessageId(msg.mid + "");
        activity.refreshData();
    }
}
