/*
 * Input filter for name fields on CountryBaseInformationActivity. It checks the inserted text in a
 * fixed order and either passes it, uppercases it, or rejects it with a toast.
 */
package com.welmenix.bocop.container.remote.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.remote.R;

class PinyinInputFilter implements InputFilter {
    final CountryBaseInformationActivity activity;

    PinyinInputFilter(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start,
            int end, Spanned dest, int dstart, int dend) {
        // An empty source, as on a deletion, returns an empty replacement, so deletions still go
        // through.
        if (source.toString().equals("")) {
            return "";
        } else if (dest.length() >= 20) {
            return "";
        } else if (source.toString().trim().matches("^[a-z]+$")) {
            return source.toString().toUpperCase();
        } else if (source.toString().matches("^[\\s]+$")) {
            return source.toString();
        } else if (!source.toString().trim().matches("^[A-Z]+$")) {
            ToastUtil.showLongToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.country_pinyin_only_tip));
            return "";
        }

        return source;
    }
}
