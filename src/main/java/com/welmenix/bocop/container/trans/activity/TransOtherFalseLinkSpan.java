/*
 * A clickable text span on the failure page that opens the wallet bill list through the activity
 * and is drawn without an underline.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratania.ofa.log.Logger;

class TransOtherFalseLinkSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        Logger.w("BBBBBBBBBBBBBBBBBBBBBBB","BBBBBBBBBBBBBBBBBBBBBBB");
        activity.openWalletBillList();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the link colour and underline; only the underline is switched off
        // afterwards.
        ds.setUnderlineText(false);
    }

    private final TransOtherFalseActivity activity;

    TransOtherFalseLinkSpan(TransOtherFalseActivity activity) {
        this.activity = activity;
    }
}
