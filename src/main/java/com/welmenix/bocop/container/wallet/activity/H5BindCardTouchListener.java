/*
 * Blocks all touches on the H5 bind-card page while its progress bar is visible.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.MotionEvent;
import android.view.View;

class H5BindCardTouchListener implements View.OnTouchListener {
    final WalletH5BindCardActivity activity;

    H5BindCardTouchListener(WalletH5BindCardActivity walletH5BindCardActivity) {
        this.activity = walletH5BindCardActivity;
    }

    /**
     * 当前如果正在loading，则隐藏页面点击功能，内容不可以点击
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch; false lets it through once the bar is hidden.
        return activity.progressBar.getVisibility() == View.VISIBLE ? true : false;
    }
}
