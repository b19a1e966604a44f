/*
 * Delayed step after a gesture is saved. Unless the presenter is marked confirmed, which
 * SetGesturePasswordActivity sets from the isMore intent extra, it routes to ShellHomeActivity
 * through ProtocolRouter. In both cases it then finishes the activity.
 */
package com.welmenix.bocop.base.mvp.view;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class HomeRedirectRunnable implements Runnable {
    final GestureCompleteListener owner;

    HomeRedirectRunnable(GestureCompleteListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        if (!owner.activity.presenter.isConfirmed()) {
            ProtocolRouter.navigate(owner.activity, "ShellHomeActivity");
        }
        owner.activity.finish();
    }
}
