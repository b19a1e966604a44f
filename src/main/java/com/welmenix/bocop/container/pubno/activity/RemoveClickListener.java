package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

/**
 * 取消关注（subStatus "00"），结果由 SubscribeCallback 处理。
 */
class RemoveClickListener implements View.OnClickListener {

    private final PubNoDetailInfoActivity activity;

    RemoveClickListener(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
        activity.updateSubStatus("00");
    }
}
