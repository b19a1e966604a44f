/*
 * Passes the clicked row's position, unadjusted, to the presenter's onItemChanged. The fragment's
 * detail openers subtract one from any position they receive.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final PayAaRecordFragment fragment;

    RecordItemClickListener(PayAaRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.presenter.onItemChanged(position);
    }
}
