/*
 * Closes ShellFirstFragment's popup window on a tap. The fragment's popupWindow must already exist
 * when the click arrives.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final ShellFirstFragment fragment;

    PopupDismissListener(ShellFirstFragment shellfirstfragment) {
        fragment = shellfirstfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
    }
}
