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

    /**
     * Returning "" rejects the typed text. A deletion arrives with empty source and passes
     * through.
     */
    @Override
    public CharSequence filter(CharSequence arg0, int arg1,
            int arg2, Spanned arg3, int arg4, int arg5) {
        if (arg0.toString().equals("")) {
            return "";
        } else if (arg3.length() >= 20) {
            return "";
        } else if (arg0.toString().trim().matches("^[a-z]+$")) {
            return arg0.toString().toUpperCase();
        } else if (arg0.toString().matches("^[\\s]+$")) {
            return arg0.toString();
        } else if (!arg0.toString().trim().matches("^[A-Z]+$")) {
            ToastUtil.showLongToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.country_pinyin_only_tip));
            return "";
        }

        return arg0;
    }
}
