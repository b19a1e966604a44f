package com.welmenix.bocop.container.trans.mvp.view;

/**
 * The view interface for the transfer status check.
 */
public interface TransStatusView {
    /**
     * onResult takes a returned status. openFalsePage moves to the failure page with its code and
     * message.
     */
    void onResult(String ret, String msg);

    void openFalsePage(String ret, String msg);
}
