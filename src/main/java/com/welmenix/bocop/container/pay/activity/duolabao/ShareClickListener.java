/*
 * Click handler for the success page's share button; it opens ShareUtil's share UI with the
 * success activity as context.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

class ShareClickListener implements View.OnClickListener {
    final PayDuoLaBaoSuccessActivity activity;

    ShareClickListener(PayDuoLaBaoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareUtil.showShare(activity);
    }

}
