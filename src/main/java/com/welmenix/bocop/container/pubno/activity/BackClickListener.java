package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

/**
 * 消息列表返回：关注成功后进入的（action "focuse_success"）同时关闭添加公众号的各页面。
 */
class BackClickListener implements View.OnClickListener {

    private final PubNoMessageListActivity activity;

    BackClickListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("focuse_success".equals(activity.intentAction)) {
            activity.finishRelatedActivities();
        } else {
            activity.finish();
        }
    }
}
