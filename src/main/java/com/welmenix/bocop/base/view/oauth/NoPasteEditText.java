/*
 * Text field whose onTextContextMenuItem shows a long pasteAlert toast and returns false for every
 * menu item without calling the superclass, so no cut, copy, paste or select-all action is
 * performed.
 */
package com.welmenix.bocop.base.view.oauth;

import android.content.Context;
import android.widget.EditText;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.widget.ToastUtil;

/**
 * edittext去掉粘贴
 *
 *
 * <br><b>概要说明：</b><br>
 * <br><b>功能详述：</b><br>
 */
public class NoPasteEditText extends EditText{
    public NoPasteEditText(Context context) {
        super(context);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        super.setLongClickable(longClickable);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The warning is shown for every item id, not only for paste.
        String warnPaste = getContext().getString(R.string.pasteAlert);
        ToastUtil.showLongToast(getContext(),warnPaste);
        return false;
    }
}
