/*
 * Opens the share panel through ShareUtil, with the success activity as its context, each time the
 * control is clicked.
 */
package com.welmenix.bocop.container.trans.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

class TransOtherSuccessShareListener implements View.OnClickListener {
    private final TransOtherSuccessActivity activity;

    TransOtherSuccessShareListener(TransOtherSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtil.showShare(activity);
    }
}
