/*
 * Forwards taps to the remote activity's goBackOrExit, which decides whether to go back or exit.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

/**
 * Calls goBackOrExit on RemoteActivity when clicked.
 */
class RemoteButtonClickListener implements View.OnClickListener {
    final RemoteActivity activity;

    RemoteButtonClickListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBackOrExit();
    }
}
