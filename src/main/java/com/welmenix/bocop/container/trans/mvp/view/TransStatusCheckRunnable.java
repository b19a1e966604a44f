/*
 * Delayed task that asks the status page's presenter to query the transfer result for the
 * reference number in its TransDetail.
 */
package com.welmenix.bocop.container.trans.mvp.view;

class TransStatusCheckRunnable implements Runnable {
    final TransStatusActivity activity;

    TransStatusCheckRunnable(TransStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusPresenter.queryTransResult(activity, activity.statusPresenter.getTransDetail().getRefNum());
    }
}
