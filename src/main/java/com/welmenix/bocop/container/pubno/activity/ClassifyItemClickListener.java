package com.welmenix.bocop.container.pubno.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.pubno.ToPubNoHelper;

/**
 * 分类列表点击：进入该公众号（请求码 1，返回后从第一页重新加载）。
 */
class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

    private final PubNoClassifyListActivity activity;

    ClassifyItemClickListener(PubNoClassifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedInfo = (PubNoInfoFields) parent.getItemAtPosition(position);
        ToPubNoHelper.toPubNoListActivity(activity, activity.selectedInfo);
    }
}
