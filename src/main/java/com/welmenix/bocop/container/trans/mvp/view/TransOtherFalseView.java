package com.welmenix.bocop.container.trans.mvp.view;

/**
 * View contract of the result page of a transfer that did not succeed: the processing or failed
 * state, and the check row that saves the payee as a contact.
 */
public interface TransOtherFalseView {
    void showProcessingState();

    void showFailState();

    void showCheckLayout();

    void showSelectedCheck();

    void showUncheckedCheck();

    void addContact();
}
