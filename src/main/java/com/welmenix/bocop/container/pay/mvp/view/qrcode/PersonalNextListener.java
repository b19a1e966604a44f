/*
 * On next, stores the trimmed amount in the fragment and passes it to the presenter before calling
 * validateInput, so validation runs on the amount just entered.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.view.View;

class PersonalNextListener implements View.OnClickListener {

    final PayPersonalFragment fragment;

    PersonalNextListener(PayPersonalFragment personalFragment) {
        fragment = personalFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.amountText = fragment.et_input.getText().toString().trim();
        fragment.presenter.setAmount(fragment.amountText);
        fragment.presenter.validateInput();
    }
}
