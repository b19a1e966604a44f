/*
 * Input filter on the login username field. It rejects blank input, and rejects input that fails
 * the presenter's name pattern with a toast. Otherwise it strips one leading and one trailing
 * space and cuts the insert so the field stays within the presenter's maximum length. It works on
 * the whole source and ignores start and end.
 */
package com.welmenix.bocop.base.mvp.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.welmenix.bocop.base.R;

class UsernameInputFilter implements InputFilter {
    final LoginActivity activity;

    UsernameInputFilter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive with an empty source, so returning "" lets them go through, while a
        // single typed space is dropped.
        if (source.toString().equals("") || source.toString().equals(" ")) {
            source = "";

        } else if (!source.toString().trim().matches(activity.presenter.getNameRegex())) {
            source = "";
            activity.showShortToast(R.string.login_username_format_error);

        } else {
            if (source.subSequence(0, 1).toString().equals(" ")) {
                source = source.subSequence(1, source.length());
            }

            if (source.subSequence(source.toString().length() - 1, source.toString().length()).equals(" ")) {
                source = source.subSequence(0, source.length() - 1);
            }

            // The text before dstart and after dend is counted. With max 20, 18 characters kept in
            // the field and a 5-character paste, result is 23 long and the first 2 pasted characters
            // are kept.
            String result = dest.toString().substring(0, dstart) + source + dest.toString().substring(dend);
            if (result.length() > activity.presenter.getMaxLength()) {
                // keep is the room left beside the unchanged text of the field; when it is 0 or
                // less, nothing is inserted.
                int keep = activity.presenter.getMaxLength() - (result.length() - source.length());
                source = keep > 0 ? source.subSequence(0, keep) : "";
            }
        }

        return source;
    }
}
