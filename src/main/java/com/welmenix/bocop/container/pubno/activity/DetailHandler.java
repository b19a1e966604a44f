package com.welmenix.bocop.container.pubno.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时按当前订阅状态刷新详情页。
 */
class DetailHandler extends Handler {

    private final PubNoDetailInfoActivity activity;

    DetailHandler(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshView();
    }
}
