/*
 * Limits typed amounts to values from 1 to 5000 with at most two decimals. It checks each
 * insertion against the current text and returns an empty string to reject it, with the rule toast
 * for out-of-range input.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.container.pay.R;

/**
 * 金额输入规则
 */
class MoneyInputFilter implements InputFilter {

    final PayAaReceiptFragment fragment;

    MoneyInputFilter(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In an empty field a leading "." or "0" is refused with the toast.
        if (dest.toString().isEmpty()) {
            if (source.equals(".") || source.equals("0")) {

                fragment.showShortToast(R.string.pay_aa_money_rule);
                return "";
            }
        } else {
            if (dest.toString().contains(".")) {

                // Once a dot is present, a second dot or a third decimal digit is dropped: for
                // "12.34" the length 5 minus the dot index 2 gives 3, which is more than 2.
                if (source.equals(".") || dest.toString().length() - dest.toString().lastIndexOf(".") > 2) {

                    return "";
                }
            }
            try {
                // The test appends the new text at the end, whatever the cursor position: "5000"
                // plus "1" gives 50001, which is rejected.
                double result = Double.valueOf(dest.toString() + source);
                if (!(result >= 1 && result <= 5000)) {

                    fragment.showShortToast(R.string.pay_aa_money_rule);
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        }
        return source;
    }
}
