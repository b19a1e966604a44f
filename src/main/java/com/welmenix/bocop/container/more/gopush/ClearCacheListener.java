/*
 * Confirm handler for the clear-cache dialog: it removes every stored push message that belongs to
 * the signed-in user, then reloads the owning activity's list.
 */
package com.welmenix.bocop.container.more.gopush;

import android.content.DialogInterface;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.PushMessageStore;

/**
 * 清理消息列表缓存按钮监听器
 */
class ClearCacheListener implements DialogInterface.OnClickListener {
    final MoreMsgList2Activity.DeleteClickListener owner;

    ClearCacheListener(final MoreMsgList2Activity.DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userId = SessionStore.getCurrentEasyPayUserId(owner.activity);
        PushMessageStore store = new PushMessageStore(owner.activity);
        store.deleteByUserId(userId);
        // The list is reloaded only after the delete, so it is rebuilt from the now-empty store.
        owner.activity.refreshData();
    }
}
