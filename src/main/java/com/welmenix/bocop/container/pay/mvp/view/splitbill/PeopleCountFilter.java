/*
 * Checks each edit to the people-count field before it is applied, keeping the count between 2 and
 * 50. Returning an empty string rejects the edit.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.container.pay.R;

class PeopleCountFilter implements InputFilter {
    final PayAaReceiptFragment fragment;

    PeopleCountFilter(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (dest.toString().isEmpty()) {
            // Only a first digit of 0 is refused. Any other first character passes, because the
            // range check applies only once the field is non-empty.
            if (source.equals("0")) {
                fragment.showShortToast(R.string.pay_aa_people_rule);

                source = "";
            }
        } else {
            try {
                // The candidate is the typed text appended to the end. For example, "5" plus "1"
                // gives 51, which is over 50, so the edit is refused with the toast.
                double value = Double.valueOf(dest.toString() + source);
                if (!(value >= 2 && value <= 50)) {
                    fragment.showShortToast(R.string.pay_aa_people_rule);

                    source = "";
                }
            } catch (Exception e) {
                // Unparseable text is rejected silently, with no toast.
                return "";
            }
        }

        return source;
    }
}
