/*
 * View contract a presenter drives for a card-list screen: clearing input, entries tied to a
 * ResponseError, messages, keyboard, progress and errors.
 */
package com.welmenix.bocop.base.mvp.view;

import com.welmenix.bocop.base.core.http.ResponseError;

public interface CardListView {
    void clearInput();
    void showEntry(ResponseError error);
    void showMessage(String servicequestion);
    void hideKeyboard();
    void removeEntry(ResponseError responseError);
    void showProgress();
    void hideProgress();
    void showError();
}
