/*
 * Row delete-button listener that keeps its adapter and row position and opens a confirmation
 * dialog; the delete itself happens in ConfirmDeleteListener, which reads both fields back from
 * this object.
 */
package com.welmenix.bocop.container.more.gopush;

import android.view.View;

import com.welmenix.bocop.base.view.dialog.DialogFactory;

/**
 * 删除消息按钮点击事件
 */
class DeleteMsgClickListener implements View.OnClickListener {
    final MoreMsgList2Activity.MsgListAdapter adapter;
    final int position;

    DeleteMsgClickListener(MoreMsgList2Activity.MsgListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.createDialog(adapter.activity, "信息删除确认", "您确定删除您选择的消息吗？", "取消", "确定",
                new ConfirmDeleteListener(this)).show();
    }
}
