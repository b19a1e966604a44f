/*
 * Reacts to edits of the people count. It cuts the entry to two characters, shows the count minus
 * one in peopleNumText, and recomputes the per-person amount when both count and amount are
 * present.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.Editable;
import android.text.TextUtils;

import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 人数输入监听器
 */
class PeopleCountWatcher extends BaseTextWatcher {

    final PayAaReceiptFragment fragment;

    PeopleCountWatcher(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String text = s.toString();
        // 人数最多两位
        if (text.length() >2) {
            // Deleting the third character takes "123" back to "12"; changing the Editable here
            // makes afterTextChanged run again.
            s.delete(2,3);
        }
        if (s.length() == 0) {

            fragment.peopleNumText.setText("0");
        } else if (s.toString() != null && !"".equals(s.toString().trim())) {
            fragment.peopleNum = fragment.peopleNumEdit.getText().toString();
            fragment.money = fragment.moneyEdit.getText().toString();
            // A count of "5" shows "4"; Integer.parseInt throws if the field holds anything but
            // digits.
            fragment.peopleNumText.setText(Integer.parseInt(fragment.peopleNum) - 1 + "");
            if (!TextUtils.isEmpty(fragment.peopleNum) && !TextUtils.isEmpty(fragment.money)) {
                // A count of "4" and an amount of "100" pass 4 and 100.0 to divideAmount, and the
                // double result is shown as text.
                double result = AmountUtil.divideAmount(Integer.parseInt(fragment.peopleNum), Double.parseDouble(fragment.money));
                fragment.moneyText.setText(result + "");
            }
        }
    }
}
