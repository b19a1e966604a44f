/*
 * After each change to the people-count field, trims it to two characters and shows the count
 * minus one in the label. For non-empty text it also passes both fields to the presenter and asks
 * it to recalculate.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class PeopleCountWatcher extends BaseTextWatcher {
    final PayAaReceiptFragment fragment;

    PeopleCountWatcher(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.toString().length() > 2) {
            // Removes the third character, so "123" becomes "12".
            s.delete(2, 3);
        }

        if (s.length() == 0) {
            fragment.numLabel.setText(0 + "");
        } else if (!(s.toString() == null || "".equals(s.toString().trim()))) {
            fragment.presenter.setJoinNum(fragment.numInput.getText().toString());
            fragment.presenter.setTotalAmount(fragment.moneyInput.getText().toString());
            // The label shows the count minus one, so 5 shows 4. parseInt throws on non-numeric
            // text.
            fragment.numLabel.setText( (Integer.parseInt(fragment.numInput.getText().toString()) - 1) + "");

            fragment.presenter.calculateAmount();
        }
    }
}
