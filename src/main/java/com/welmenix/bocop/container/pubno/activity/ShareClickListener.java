package com.welmenix.bocop.container.pubno.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

/**
 * 分享该公众号：名称与简介。
 */
class ShareClickListener implements View.OnClickListener {

    private final PubNoDetailInfoActivity activity;

    ShareClickListener(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
        ShareUtil.showShare(activity, activity.info.getTitle() + "：" + activity.info.getDescription());
    }
}
