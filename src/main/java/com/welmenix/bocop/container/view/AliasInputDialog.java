package com.welmenix.bocop.container.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import com.welmenix.bocop.container.R;

/**
 * 输入卡别名的对话框
 */
public class AliasInputDialog extends AlertDialog {
    private final EditText input;

    public AliasInputDialog(Context context) {
        super(context);
        input = new EditText(context);
        input.setId(R.id.et_contract_alias);
        input.setSingleLine(true);
        setView(input);
    }

    public void setMaxLength(int max) {
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }

    public Editable getText() {
        return input.getText();
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(textId), listener);
    }
}
