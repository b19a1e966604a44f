/*
 * Closes ShellFirstFragment's popup on a row tap, then passes the zero-based row position to
 * openFastRepay.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShellFirstFragment fragment;

    PopupItemClickListener(ShellFirstFragment shellfirstfragment) {
        fragment = shellfirstfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.popupWindow.dismiss();
        // For example, tapping the third row calls openFastRepay(2).
        fragment.openFastRepay(i);
    }
}
