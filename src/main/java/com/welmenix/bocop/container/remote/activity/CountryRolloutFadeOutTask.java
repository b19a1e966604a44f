/*
 * Fades the rollout limit notice from opaque to transparent over two seconds and hides it, doing
 * nothing if the notice is not visible.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades out and hides the limit notice if it is visible.
 */
class CountryRolloutFadeOutTask implements Runnable {
    final CountryRolloutActivity activity;

    CountryRolloutFadeOutTask(CountryRolloutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This check makes later runs harmless once the notice is already hidden.
        if (activity.normPromptLayout.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(2000);
            activity.normPromptLayout.startAnimation(alphaAnimation);
            activity.normPromptLayout.setVisibility(View.GONE);
        }
    }
}
