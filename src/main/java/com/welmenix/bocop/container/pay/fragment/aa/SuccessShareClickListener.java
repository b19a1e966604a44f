/*
 * Opens the share panel from ShareUtil with the hosting activity when the share button is tapped.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

/**
 * 分享点击事件
 */
class SuccessShareClickListener implements View.OnClickListener {

    final PayAaSuccessFragment fragment;

    SuccessShareClickListener(PayAaSuccessFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 显示分享界面
        ShareUtil.showShare(fragment.getActivity());
    }
}
