/*
 * Finishes the held login activity when run; it is posted to the WebView so that finish runs on
 * the UI thread.
 */
package com.welmenix.bocop.base.activity.login;

class FinishActivityRunnable implements Runnable {
    final EbankLoginActivity activity;

    FinishActivityRunnable(EbankLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
