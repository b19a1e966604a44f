package com.welmenix.bocop.container.trans.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TransBankItemClickListener implements AdapterView.OnItemClickListener {
    final TransSelectBankListActivity activity;

    TransBankItemClickListener(TransSelectBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked bank goes back under "selected_bank_info", as TransAddContactActivity reads it.
        Intent intent = new Intent();
        intent.putExtra("selected_bank_info", activity.bankAdapter.getBank(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
