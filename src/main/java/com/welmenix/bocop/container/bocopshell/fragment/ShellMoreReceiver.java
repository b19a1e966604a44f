/*
 * Broadcast receiver that shows ShellMoreFragment's new-message icon on any intent it gets. It
 * never reads the intent and never hides the icon again.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ShellMoreReceiver extends BroadcastReceiver {

    final ShellMoreFragment fragment;

    ShellMoreReceiver(ShellMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.newMsgIcon.setVisibility(View.VISIBLE);
    }
}
