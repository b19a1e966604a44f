/*
 * Opens a confirmation dialog when the close button is tapped; the close request runs only after
 * the user answers through the dialog listener.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.app.Dialog;
import android.view.View;

import com.welmenix.bocop.base.view.dialog.DialogFactory;

/**
 * 关闭单据点击事件
 */
class CloseCollectClickListener implements View.OnClickListener {

    final PayAaCollectDetailFragment fragment;

    CloseCollectClickListener(PayAaCollectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog listener is given this object so it can reach the fragment later.
        Dialog closeDialog = DialogFactory.createDialog(fragment.getActivity(), "您确定要关闭AA收款吗?", new CloseCollectDialogListener(this));
        closeDialog.show();
    }
}
