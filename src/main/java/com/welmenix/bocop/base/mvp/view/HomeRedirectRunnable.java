package com.welmenix.bocop.base.mvp.view;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class HomeRedirectRunnable implements Runnable {
    final GestureCompleteListener outer;

    HomeRedirectRunnable(GestureCompleteListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        // Goes to the shell home only when not confirmed. The screen finishes either way.
        if (!outer.activity.presenter.isConfirmed()) {
            ProtocolRouter.navigate(outer.activity, "ShellHomeActivity");
        }
        outer.activity.finish();
    }
}
