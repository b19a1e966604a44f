/*
 * Watches the login password field. While the text changes, it shows the clear-password button
 * only when the field is non-empty. After each change, it passes the current username and password
 * to the presenter's input check.
 */
package com.welmenix.bocop.base.mvp.view;

import android.text.Editable;
import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class PasswordTextWatcher extends BaseTextWatcher {
    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearPasswordButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.presenter.checkInput(activity.nameEdit.getText().toString(), s.toString());
    }
}
