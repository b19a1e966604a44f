/*
 * Normalizes the limit amount typed in HceLimitSetActivity. It removes a leading dot and a leading
 * zero not followed by a dot, and it undoes any edit that makes the value exceed 1000. Editing the
 * Editable here calls this watcher again, so for example "005" becomes "05" and then "5".
 */
package com.welmenix.bocop.container.hce.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 去掉开头的小数点和多余的0，金额不超过1000
 *
 */
class LimitSetTextWatcher extends BaseTextWatcher {

    final HceLimitSetActivity activity;

    LimitSetTextWatcher(HceLimitSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The cursor position is taken before any change, so it marks where the last character was
        // typed.
        int cursorStart = activity.etSingleLimit.getSelectionStart();
        int cursorEnd = activity.etSingleLimit.getSelectionEnd();

        if (s.length() == 0) {
            return;
        } else {
            String input = s.toString();
            if (input.startsWith(".")) {
                s.delete(0, 1);
            } else if (s.length() >= 2 && input.startsWith("0") && !input.substring(1, 2).equals(".")) {
                /**
                 * 01 不允许出现 010
                 *
                 */
                s.delete(0, 1);
            } else {
                // Text here must be a parsable decimal, or parseDouble throws
                // NumberFormatException.
                double money = Double.parseDouble(input);
                if (money > 1000) {
                    if (cursorStart > 0) {
                        // For example, typing "9" in front of "999" gives "9999" with the cursor
                        // at 1, so delete(0,1) restores "999".
                        s.delete(--cursorStart, cursorEnd);
                    } else {
                        s.delete(s.length() - 1, s.length());
                    }
                }

            }
        }
    }
}
