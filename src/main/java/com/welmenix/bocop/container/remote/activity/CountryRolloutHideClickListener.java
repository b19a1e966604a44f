/*
 * Hides the rollout limit notice at once when its view is tapped, with no fade, unlike
 * CountryRolloutFadeOutTask.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

/**
 * Hides limit notice layout on click.
 */
class CountryRolloutHideClickListener implements View.OnClickListener {
    final CountryRolloutActivity activity;

    CountryRolloutHideClickListener(CountryRolloutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.normPromptLayout.setVisibility(View.GONE);
    }
}
