/*
 * Starts the e-card flow from the debit-card screen. It closes the popup and requests the profile
 * of the current session's user. The reply goes to the activity's userInfoCallback, which then
 * runs the e-card check, whose own callback decides the next screen.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.core.login.SessionStore;

/**
 * <p>
 * 电子卡，查询用户信息
 */
class QueryUserInfoClickListener implements View.OnClickListener {
    final WalletDebitCardInfoActivity activity;

    QueryUserInfoClickListener(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.popupWindow) {
            activity.popupWindow.dismiss();
        }
        EzucUserInfoCriteria criteria = new EzucUserInfoCriteria();
        criteria.setUid(SessionStore
                .getCurrentEasyPayUserId(activity));
        BocApiRequests.queryEzucUserInfo(activity,
                criteria, activity.userInfoCallback, true,
                true);
    }
}
