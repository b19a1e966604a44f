package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

/**
 * 消息列表标题栏头像：打开公众号详情。
 */
class RightClickListener implements View.OnClickListener {

    private final PubNoMessageListActivity activity;

    RightClickListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(activity.pnoInfo);
    }
}
