/*
 * Click listener that closes the fragment's popupWindow, and does nothing when the fragment has no
 * popup.
 */
package com.welmenix.bocop.base.mvp.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PayWidgetLoginFragment fragment;

    DismissClickListener(PayWidgetLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
