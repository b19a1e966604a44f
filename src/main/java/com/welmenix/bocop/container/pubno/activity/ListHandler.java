package com.welmenix.bocop.container.pubno.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时从消息库重读列表。
 */
class ListHandler extends Handler {

    private final PubNoMessageListActivity activity;

    ListHandler(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshMessages();
    }
}
