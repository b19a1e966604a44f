/*
 * Starts the fragment's close request from the confirmation dialog, reaching the fragment through
 * the click listener that created the dialog.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.content.DialogInterface;

/**
 * 关闭单据弹框监听器
 */
class CloseCollectDialogListener implements DialogInterface.OnClickListener {

    final CloseCollectClickListener wrapper;

    CloseCollectDialogListener(CloseCollectClickListener wrapper){
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not examined, so every click routed here starts the close.
        wrapper.fragment.closeCollect();
    }
}
