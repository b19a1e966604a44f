/*
 * Click handler on the transfer success page that calls ShareUtil.showShare with the activity each
 * time the view is tapped.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

class TransOtherSuccessShareListener implements View.OnClickListener {
    final TransOtherSuccessActivity activity;

    TransOtherSuccessShareListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtil.showShare(activity);
    }
}
