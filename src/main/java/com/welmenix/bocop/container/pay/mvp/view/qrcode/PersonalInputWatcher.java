/*
 * Enables the personal fragment's next button while the amount field holds any text and disables
 * it when the field is empty; the content is checked only later, by validateInput.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.dratania.ofa.ui.BaseTextWatcher;

class PersonalInputWatcher extends BaseTextWatcher {

    final PayPersonalFragment fragment;

    PersonalInputWatcher(PayPersonalFragment personalFragment) {
        fragment = personalFragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        boolean enabled = text.length() > 0;
        fragment.btn_sure.setEnabled(enabled);
    }
}
