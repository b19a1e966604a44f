/*
 * Restricts the people count to values from 2 to 50. It tests each insertion against the current
 * text and returns an empty string to reject it, with a toast for out-of-range input.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.container.pay.R;

/**
 * 人数输入规则
 */
class PeopleCountInputFilter implements InputFilter {

    final PayAaReceiptFragment fragment;

    PeopleCountInputFilter(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the first character skips the range test: "5" alone is accepted, while "0" is
        // refused.
        if (dest.toString().isEmpty()) {
            if (source.equals("0")) {
                fragment.showShortToast(R.string.pay_aa_people_rule);
                return "";
            }
        } else {
            try {
                // The test appends the new text at the end: "5" then "1" gives 51, which is above
                // 50 and refused.
                double result = Double.valueOf(dest.toString() + source);
                if (!(result >= 2 && result <= 50)) {
                    fragment.showShortToast(R.string.pay_aa_people_rule);
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        }
        return source;
    }
}
