/*
 * On click, switches the record screen to the collection tab by delegating to the fragment's
 * showCollectTab.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

class CollectTabClickListener implements View.OnClickListener {
    final PayAaRecordFragment fragment;

    CollectTabClickListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCollectTab();
    }
}
