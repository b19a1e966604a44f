/*
 * Keeps the receipt screen in step with the amount field. It enables the finish button while the
 * field has text, and it recomputes the per-person amount in moneyText from the amount and
 * people-count fields.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.Editable;
import android.text.TextUtils;

import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 金额输入监听器
 */
class MoneyTextWatcher extends BaseTextWatcher {

    final PayAaReceiptFragment fragment;

    MoneyTextWatcher(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.finishButton.setEnabled(s.length() > 0 ? true : false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {

            // Clearing the field resets the per-person display, and the amount field holds no
            // value for this case.
            fragment.moneyText.setText("0.00");

        } else if (s.toString() != null && !"".equals(s.toString().trim())) {
            fragment.money = fragment.moneyEdit.getText().toString();
            fragment.peopleNum = fragment.peopleNumEdit.getText().toString();
            if (fragment.money.endsWith(".")) {
                fragment.money.replace(".", "");
            }
            if (!TextUtils.isEmpty(fragment.peopleNum)) {
                // The share is computed only when the count is at least 2; for amount "100" and
                // count "4", it passes 4 and 100.0 to AmountUtil.divideAmount. A trailing dot
                // still parses, since Double.parseDouble("12.") gives 12.0.
                if (2 <= Integer.parseInt(fragment.peopleNum)) {
                    double result = AmountUtil.divideAmount(Integer.parseInt(fragment.peopleNum), Double.parseDouble(fragment.money));
                    fragment.moneyText.setText(result + "");
                }
            }
        }
    }
}
