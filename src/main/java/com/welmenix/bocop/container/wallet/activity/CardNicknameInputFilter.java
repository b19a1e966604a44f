/*
 * Filters each edit to the card nickname field before it is applied. An empty or single-space
 * insert becomes empty. Otherwise the trimmed insert must match the activity's nicknamePattern, or
 * a format-error toast is shown and the insert is dropped. An accepted insert is then cut so that
 * the field stays within maxNicknameLength.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.container.wallet.R;

class CardNicknameInputFilter implements InputFilter {
    CardNicknameInputFilter(WalletCardNicknameSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ((source.toString().equals("")) || source.toString().equals(" ")) {
            source = "";
        } else if (!source.toString().trim().matches(activity.nicknamePattern)) {
            activity.showShortToast(R.string.register_card_alias_format_error);
            source = "";
        } else {
            // Drop one leading and one trailing space, then cap the nickname length
            if (source.subSequence(0, 1).toString().equals(" ")) {
                source = source.subSequence(1, source.length());
            }
            if ((source.subSequence(source.toString().length() - 1, source.toString().length()).equals(" "))) {
                source = source.subSequence(0, source.length() - 1);
            }
            // Builds the text the field would hold after the edit by putting the insert in place
            // of dest's dstart to dend range.
            String spannableStr = dest.toString().substring(0, dstart) + source + dest.toString().substring(dend);
            // Length counts the text kept around the insert plus the insert: max 10, 8 characters
            // kept, inserting 5 characters keeps 2.
            if (spannableStr.length() > activity.maxNicknameLength) {
                int keep = activity.maxNicknameLength - (spannableStr.length() - source.length());
                // A keep of zero or less means the kept text already fills the limit, so nothing
                // is inserted.
                source = keep > 0 ? source.subSequence(0, keep) : "";
            }
        }
        return source;
    }

    final WalletCardNicknameSetActivity activity;
}
