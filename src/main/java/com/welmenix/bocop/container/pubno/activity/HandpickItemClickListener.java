package com.welmenix.bocop.container.pubno.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.pubno.ToPubNoHelper;

/**
 * 精选列表点击：进入该公众号（请求码 1，返回后精选列表重新加载）。
 */
class HandpickItemClickListener implements AdapterView.OnItemClickListener {

    private final PubNoAddActivity activity;

    HandpickItemClickListener(PubNoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToPubNoHelper.toPubNoListActivity(activity, (PubNoInfoFields) parent.getItemAtPosition(position));
    }
}
