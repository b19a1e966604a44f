/*
 * Delayed task that opens the status page's success page with the result code and message stored
 * when onResult scheduled it.
 */
package com.welmenix.bocop.container.trans.mvp.view;

class TransStatusResultRunnable implements Runnable {
    final TransStatusActivity activity;
    final String resCode;
    final String retMsg;

    TransStatusResultRunnable(TransStatusActivity activity, String resCode, String retMsg) {
        this.activity = activity;
        this.resCode = resCode;
        this.retMsg = retMsg;
    }

    @Override
    public void run() {
        activity.openSuccessPage(resCode, retMsg);
    }
}
