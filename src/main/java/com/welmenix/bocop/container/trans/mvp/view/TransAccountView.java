/*
 * Contract a transfer account screen implements so a presenter can drive it: loading state, card,
 * bank, name and phone display, input clearing, next-step enabling, keyboard and dialog
 * visibility.
 */
package com.welmenix.bocop.container.trans.mvp.view;

public interface TransAccountView {
    void showLoading();

    void showCardNo(String cardNo);

    void showBankInfo(String bankName, String errorMessage);

    void showFullInfo(String cardNo, String name, String bankName);

    void hideLoading();

    void showPhone(String phone);

    void showAccountPair(String name, String cardNo);

    void clearInput();

    void showName(String name);

    void showAccountList();

    void showBankName(String bankName);

    void enableNext();

    void disableNext();

    void showKeyboard();

    void hideKeyboard();

    void showDialog();

    void dismissDialog();
}
