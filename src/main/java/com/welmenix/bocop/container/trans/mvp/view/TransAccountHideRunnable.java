/*
 * Runnable that starts a 2000 ms fade-out on the activity's norm prompt layout and sets it GONE.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.view.View;
import android.view.animation.AlphaAnimation;

class TransAccountHideRunnable implements Runnable {
    final TransAccountActivity activity;

    TransAccountHideRunnable(TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the layout is not visible, for example after an earlier run hid it, the run does
        // nothing.
        if (activity.normPromptLayout.getVisibility() == View.VISIBLE) {
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAlphaAnimation.setDuration(2000);
            activity.normPromptLayout.startAnimation(mAlphaAnimation);
            activity.normPromptLayout.setVisibility(View.GONE);
        }
    }
}
