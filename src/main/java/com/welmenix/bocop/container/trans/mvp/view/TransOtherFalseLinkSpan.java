/*
 * Clickable text span on the failed-transfer page that logs a warning and opens the bill list when
 * tapped, drawn in link style without an underline.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratania.ofa.log.Logger;

class TransOtherFalseLinkSpan extends ClickableSpan {
    final TransOtherFalseActivity activity;

    TransOtherFalseLinkSpan(TransOtherFalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Logger.w("BBBBBBBBBBBBBBBBBBBBBBB", "BBBBBBBBBBBBBBBBBBBBBBB");
        activity.openBillList();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the link colour and underline; the call after it turns only the
        // underline back off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
