/*
 * Watches the login username field. It shows the clear-name button only while the field has text.
 * After each change, it passes the username and the current password box text to the presenter's
 * input check.
 */
package com.welmenix.bocop.base.mvp.view;

import android.text.Editable;
import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class UsernameTextWatcher extends BaseTextWatcher {
    final LoginActivity activity;

    UsernameTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearNameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.presenter.checkInput(s.toString(), activity.passwordBox.getText().toString());
    }
}
