/*
 * Checks each edit to the amount field before it is applied. Returning an empty string rejects the
 * edit, and returning the source accepts it.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.container.pay.R;

class MoneyInputFilter implements InputFilter {
    final PayAaReceiptFragment fragment;

    MoneyInputFilter(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // On an empty field, a leading "." or "0" is refused, so an amount never starts with a
        // point or a zero.
        if (dest.toString().isEmpty()) {
            if (source.equals(".") || source.equals("0")) {
                fragment.showShortToast(R.string.pay_aa_money_rule);

                source = "";
            }
        } else {
            // 已有小数点时不再接受小数点，且最多保留两位小数
            if (dest.toString().contains(".") && (source.equals(".") || (dest.toString().length() - dest.toString().lastIndexOf(".")) > 2)) {
                source = "";
            } else {
                try {
                    // The candidate is the typed text appended to the end. For example, "4999"
                    // plus "9" gives 49999, which is above 5000, so the edit is refused.
                    double value = Double.valueOf(dest.toString() + source);
                    if (!(value >= 1 && value <= 5000)) {
                        fragment.showShortToast(R.string.pay_aa_money_rule);
                        source = "";
                    }
                } catch (Exception e) {
                    // Unparseable text, such as "12" plus "-", is rejected silently, with no
                    // toast.
                    return "";
                }
            }
        }

        return source;
    }
}
