/*
 * Watches the advice text field of MoreAdviceActivity. onTextChanged keeps the latest text, and
 * afterTextChanged then does three things: it enables the submit button only when the field is
 * non-empty, refreshes the remaining-characters prompt, and trims input that goes past maxLength.
 * It reads and writes the activity's fields directly, so those views must exist before typing
 * starts.
 */
package com.welmenix.bocop.container.more.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class AdviceTextWatcher extends BaseTextWatcher {

    final MoreAdviceActivity adviceActivity;

    AdviceTextWatcher(MoreAdviceActivity adviceActivity) {
        this.adviceActivity = adviceActivity;
    }

    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 使得发送按钮状态可以改动
        adviceActivity.submitButton.setEnabled(s.length() > 0);
        // 设置“还可以输入多少个字”的内容
        int last = adviceActivity.maxLength - s.length();
        adviceActivity.promptText.setText("还可以输入" + last + "个字");
        selectionStart = adviceActivity.adviceEdit.getSelectionStart();
        selectionEnd = adviceActivity.adviceEdit.getSelectionEnd();
        // Over the limit, the character just before the caret is deleted, the text is reapplied
        // and the caret is moved back one place.
        if (text.length() > adviceActivity.maxLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart - 1;
            adviceActivity.adviceEdit.setText(s);
            adviceActivity.adviceEdit.setSelection(tempSelection);
        }
    }

}
